/*
 * Base for popup actions that switch the active diagram palette to a named tool. Each selection
 * change is forwarded to the shared ActionUtils, and subclasses pass their tool name to
 * activateTool from run.
 */
package statemachine.common.diagram.actions;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractEnableTool implements IObjectActionDelegate {

	protected DiagramEditDomain ded;
	
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {}
	
	public abstract void run(IAction action);

	protected void activateTool(String toolName) {
		ActionUtils.getInstance().activateTool(toolName);
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
		ActionUtils.getInstance().initialize(selection);
	}
}
