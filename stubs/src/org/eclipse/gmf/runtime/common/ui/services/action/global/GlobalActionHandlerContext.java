// Stand-in for the GMF runtime, which no registry serves: the context its action service hands on.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import org.eclipse.jface.viewers.ISelection;

public class GlobalActionHandlerContext implements IGlobalActionHandlerContext {

	private String actionId;
	private ISelection selection;

	public GlobalActionHandlerContext(String actionId, ISelection selection) {
		this.actionId = actionId;
		this.selection = selection;
	}

	public String getActionId() {
		return actionId;
	}

	public ISelection getSelection() {
		return selection;
	}
}
