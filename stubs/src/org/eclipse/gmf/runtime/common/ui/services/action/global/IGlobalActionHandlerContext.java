// Stand-in for the GMF runtime, which no registry serves: what a global action is asked for.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import org.eclipse.jface.viewers.ISelection;

public interface IGlobalActionHandlerContext {

	String getActionId();

	ISelection getSelection();
}
