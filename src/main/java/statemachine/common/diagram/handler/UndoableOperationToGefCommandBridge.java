/*
 * Wraps an Eclipse undoable operation so it can run on a GEF command stack, with executability,
 * undo, redo and dispose delegated to the wrapped operation. Checked ExecutionExceptions are
 * rethrown as unchecked RuntimeExceptions, since GEF command methods declare none.
 */
package statemachine.common.diagram.handler;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;

public class UndoableOperationToGefCommandBridge extends Command {
	/**
	 * A single static monitor is shared by every bridge instance rather than allocating one per
	 * call.
	 */
	private static final NullProgressMonitor NULL_PROGRESS_MONITOR = new NullProgressMonitor();
	private IUndoableOperation operation;

	public UndoableOperationToGefCommandBridge(IUndoableOperation operation) {
		// The label is copied once here, so later changes to the operation's label do not reach
		// this command.
		super(operation.getLabel());
		this.operation = operation;
	}

	@Override
	public boolean canExecute() {
		return operation.canExecute();
	}

	@Override
	public boolean canUndo() {
		return operation.canUndo();
	}

	@Override
	public Command chain(Command command) {
		return super.chain(command);
	}

	@Override
	public void dispose() {
		// This also disposes the wrapped operation, so that operation must not be reused once the
		// command is disposed.
		operation.dispose();
	}

	@Override
	public void execute() {
		try {
			// Execute, undo and redo all run with the shared no-op monitor and no info adapter. An
			// ExecutionException is rethrown, so the command stack does not record the step.
			operation.execute(NULL_PROGRESS_MONITOR, null);
		} catch (ExecutionException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getDebugLabel() {
		return super.getDebugLabel();
	}

	@Override
	public String getLabel() {
		return super.getLabel();
	}

	@Override
	public void redo() {
		try {
			operation.redo(NULL_PROGRESS_MONITOR, null);
		} catch (ExecutionException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setDebugLabel(String label) {
		super.setDebugLabel(label);
	}

	@Override
	public void setLabel(String label) {
		super.setLabel(label);
	}

	@Override
	public void undo() {
		try {
			operation.undo(NULL_PROGRESS_MONITOR, null);
		} catch (ExecutionException e) {
			throw new RuntimeException(e);
		}
	}

}
