/*
 * An XMI resource with UUID ids switched on, so objects carry ids that stay stable across copy and
 * paste.
 */
package statemachine.common.diagram.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class CopyPasteEnabledResource extends XMIResourceImpl {
	public CopyPasteEnabledResource() {
	}

	public CopyPasteEnabledResource(URI uri) {
		super(uri);
	}

	@Override
	protected boolean useUUIDs() {
		return true;
	}

}
