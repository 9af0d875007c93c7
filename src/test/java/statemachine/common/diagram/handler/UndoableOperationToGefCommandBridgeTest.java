/*
 * Wraps an operation that records its calls in the bridge and runs it on a GEF CommandStack. The
 * tests check that the bridge passes execute, undo, redo, the label, canExecute and canUndo
 * through to the operation. JUnit creates a new instance for each test, so every test starts with
 * empty calls and both flags set to true.
 */
package statemachine.common.diagram.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.commands.CommandStack;
import org.junit.Test;

public class UndoableOperationToGefCommandBridgeTest {

	/**
	 * Each operation method appends its name and a space, so the string shows the order of the
	 * calls.
	 */
	private String calls = "";
	private boolean executable = true, undoable = true;
	private CommandStack stack = new CommandStack();

	private IStatus call(String name) {
		calls += name;
		return Status.OK_STATUS;
	}

	/**
	 * canExecute and canUndo read the fields on every call, so a test can switch them between
	 * steps.
	 */
	private AbstractOperation operation = new AbstractOperation("Rename") {
		public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
			return call("execute ");
		}

		public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
			return call("undo ");
		}

		public IStatus redo(IProgressMonitor monitor, IAdaptable info) {
			return call("redo ");
		}

		public boolean canExecute() {
			return executable;
		}

		public boolean canUndo() {
			return undoable;
		}
	};

	@Test
	public void commandStackRunsTheOperation() {
		stack.execute(new UndoableOperationToGefCommandBridge(operation));
		// The operation's label becomes the command's label.
		assertEquals("Rename", stack.getUndoCommand().getLabel());
		stack.undo();
		stack.redo();
		assertEquals("execute undo redo ", calls);
	}

	@Test
	public void operationDecidesWhetherItRunsAndUndoes() {
		undoable = false;
		stack.execute(new UndoableOperationToGefCommandBridge(operation));
		// When the operation cannot undo, the stack cannot undo the executed command either.
		assertFalse(stack.canUndo());
		executable = false;
		// GEF's CommandStack skips a command that cannot execute, so the calls stay at the first
		// "execute ".
		stack.execute(new UndoableOperationToGefCommandBridge(operation));
		assertEquals("execute ", calls);
	}
}
