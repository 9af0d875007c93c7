// Stand-in for the GMF runtime, which no registry serves: the handler of global actions such as copy.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import org.eclipse.gmf.runtime.common.core.command.ICommand;

public interface IGlobalActionHandler {

	boolean canHandle(IGlobalActionHandlerContext context);

	ICommand getCommand(IGlobalActionHandlerContext context);
}
