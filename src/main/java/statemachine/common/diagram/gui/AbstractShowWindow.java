/*
 * Base for popup actions that open an ItemWindow. The latest selection is kept so subclasses can
 * build their list model from it, and each run opens a new window.
 */
package statemachine.common.diagram.gui;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractShowWindow implements IObjectActionDelegate {

	protected ISelection selection;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {}
	
	public void run(IAction action) {
		new ItemWindow(getListModel());
	}

	public abstract ICustomListModel getListModel();

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}
}
