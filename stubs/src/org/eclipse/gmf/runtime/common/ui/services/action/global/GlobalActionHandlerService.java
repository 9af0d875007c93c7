// Stand-in for the GMF runtime, which no registry serves: its global action service, which makes
// each provider of the extension point globalActionHandlerProviders once and asks it for a handler.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public class GlobalActionHandlerService {

	private static Map<String, AbstractGlobalActionHandlerProvider> providers = new HashMap<String, AbstractGlobalActionHandlerProvider>();

	public static IGlobalActionHandler getGlobalActionHandler(IGlobalActionHandlerContext context) throws CoreException {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(
				"org.eclipse.gmf.runtime.common.ui.services.action.globalActionHandlerProviders")) {
			for (IConfigurationElement action : element.getChildren("GlobalActionId")) {
				if (!action.getAttribute("actionId").equals(context.getActionId()))
					continue;
				String id = element.getAttribute("id");
				if (!providers.containsKey(id))
					providers.put(id, (AbstractGlobalActionHandlerProvider) element.createExecutableExtension("class"));
				IGlobalActionHandler handler = providers.get(id).getGlobalActionHandler(context);
				if (handler.canHandle(context))
					return handler;
			}
		}
		return null;
	}
}
