/*
 * Copy stores the views of the selected edit parts in one list that every command from this
 * handler shares. A later paste copies those views and their elements into the diagram and model
 * of the first selected edit part. Paste does not change the model directly: it hands a
 * PasteOperation, wrapped in UndoableOperationToGefCommandBridge, to that viewer's GEF command
 * stack, so the editor's Undo takes the whole paste back in one step. A paste before any copy, or
 * after copying an empty selection, does nothing.
 */
package statemachine.common.diagram.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.workspace.AbstractEMFOperation;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerContext;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Copy remembers the selected views, and so their elements; paste adds copies of them to the
 * selected diagram and its model as one step of the diagram's GEF command stack. One handler
 * serves every diagram.
 */
public class CustomCopyPasteHandler implements IGlobalActionHandler {

	/**
	 * Holds the views of the last copy. Each copy replaces them and a paste leaves them in place,
	 * so one copy can be pasted more than once.
	 */
	private List<View> views = new ArrayList<View>();

	public boolean canHandle(IGlobalActionHandlerContext context) {
		return "copy".equals(context.getActionId()) || "paste".equals(context.getActionId());
	}

	public ICommand getCommand(IGlobalActionHandlerContext context) {
		// The selection must be a structured selection of GraphicalEditParts, because execute
		// casts its items to that type.
		return new CopyPasteCommand(context.getActionId(), (IStructuredSelection) context.getSelection());
	}

	private class CopyPasteCommand extends AbstractOperation implements ICommand {
		private IStructuredSelection selection;

		public CopyPasteCommand(String actionId, IStructuredSelection selection) {
			super(actionId);
			this.selection = selection;
		}

		@Override
		public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
			// The label holds the action id. Any id other than "copy" pastes, and canHandle only
			// lets "copy" and "paste" through.
			if (getLabel().equals("copy")) {
				// The list is cleared first, so a copy replaces earlier views rather than adding
				// to them.
				views.clear();
				for (Object part : selection.toList())
					views.add((View) ((GraphicalEditPart) part).getModel());
			} else if (!views.isEmpty()) {
				// The first selected part is the target: the copies join its view's diagram and
				// its view's element.
				GraphicalEditPart target = (GraphicalEditPart) selection.getFirstElement();
				target.getViewer().getEditDomain().getCommandStack().execute(
						new UndoableOperationToGefCommandBridge(new PasteOperation(target, views)));
			}
			return Status.OK_STATUS;
		}

		/**
		 * The paste is undone on the diagram's GEF command stack, not here.
		 */
		@Override
		public boolean canUndo() {
			return false;
		}

		@Override
		public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
			return Status.CANCEL_STATUS;
		}

		@Override
		public IStatus redo(IProgressMonitor monitor, IAdaptable info) {
			return Status.CANCEL_STATUS;
		}
	}

	/**
	 * A copied element goes under its original's containment feature in the target's element when
	 * that has the feature, else in the element's resource.
	 */
	private static class PasteOperation extends AbstractEMFOperation {
		private View target;
		private List<View> views;

		public PasteOperation(GraphicalEditPart target, List<View> views) {
			// AbstractEMFOperation runs doExecute in a write transaction of the target's editing
			// domain and records the changes. Undo and redo on the GEF stack then replay those
			// recorded changes.
			super(target.getEditingDomain(), "Paste");
			this.target = (View) target.getModel();
			this.views = views;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) {
			EObject owner = target.getElement();
			// One Copier handles both elements and views, so copyReferences points each copied
			// view at the copy of its element. For example, the new node for State1 refers to the
			// new State1.
			EcoreUtil.Copier copier = new EcoreUtil.Copier();
			for (View view : views)
				copier.copy(view.getElement());
			Collection<View> copies = copier.copyAll(views);
			copier.copyReferences();
			for (View view : views) {
				EReference feature = view.getElement().eContainmentFeature();
				EObject copy = copier.get(view.getElement());
				// Take a paste onto a StateMachine's diagram. The copy of State1, which was in a
				// machine's elements, joins the owner machine's elements. The copy of State2,
				// whose original is a resource root with no containment feature, goes into the
				// owner's resource.
				if (feature != null && feature.isMany() && owner.eClass().getEAllReferences().contains(feature))
					((List<EObject>) owner.eGet(feature)).add(copy);
				else
					owner.eResource().getContents().add(copy);
			}
			// The copies follow the diagram's existing children, in the order of the copied views;
			// for example, three nodes plus two copies make five.
			for (View copy : copies)
				target.getDiagram().insertChild(copy);
			return Status.OK_STATUS;
		}
	}
}
