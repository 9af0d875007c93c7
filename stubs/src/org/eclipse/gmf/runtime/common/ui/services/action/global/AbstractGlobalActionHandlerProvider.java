// Stand-in for the GMF runtime, which no registry serves: a provider named in plugin.xml under
// globalActionHandlerProviders.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

public abstract class AbstractGlobalActionHandlerProvider {

	public abstract IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context);
}
