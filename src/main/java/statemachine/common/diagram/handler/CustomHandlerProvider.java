/*
 * Hands out one shared copy-paste handler for every global action request.
 */
package statemachine.common.diagram.handler;

import org.eclipse.gmf.runtime.common.ui.services.action.global.AbstractGlobalActionHandlerProvider;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandlerContext;

public class CustomHandlerProvider extends AbstractGlobalActionHandlerProvider {
	private IGlobalActionHandler handler;

	@Override
	public IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context) {
		// The handler is created lazily on the first call and reused afterwards; the context
		// argument is never consulted, and nothing synchronizes this check.
		if (handler == null) {
			handler = new CustomCopyPasteHandler();
		}
		return handler;
	}
}
