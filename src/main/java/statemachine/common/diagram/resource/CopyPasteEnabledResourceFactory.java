/*
 * A resource factory whose created resources are all CopyPasteEnabledResource instances for the
 * given URI.
 */
package statemachine.common.diagram.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class CopyPasteEnabledResourceFactory extends XMIResourceFactoryImpl {
	@Override
	public Resource createResource(URI uri) {
		return new CopyPasteEnabledResource(uri);
	}
}
