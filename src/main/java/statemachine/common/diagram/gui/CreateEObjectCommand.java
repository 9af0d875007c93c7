/*
 * Recording command that, when run on an editing domain's command stack, creates an instance of
 * the given EClass, sets one feature to a string value and appends it to the resource's top-level
 * contents. The four-argument constructor sets the "name" feature. Every instance carries the
 * label "Add channel".
 */
package statemachine.common.diagram.gui;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class CreateEObjectCommand extends RecordingCommand {

	private Resource xmi;
	private String featureValue;
	private String featureName;
	private EClass eClass;
	
	public CreateEObjectCommand(TransactionalEditingDomain domain, Resource xmi, EClass eClass, String featureValue, String featureName) {
		this(domain);
		this.xmi = xmi;
		this.eClass = eClass;
		this.featureName = featureName;
		this.featureValue = featureValue;
	}
	
	public CreateEObjectCommand(TransactionalEditingDomain domain, Resource xmi, EClass eClass, String featureValue) {
		this(domain, xmi, eClass, featureValue, "name");
	}

	public CreateEObjectCommand(TransactionalEditingDomain domain) {
		super(domain, "Add channel");
	}

	@Override
	protected void doExecute() {
		EObject eo = EcoreUtil.create(eClass);
		// The feature must exist on eClass and accept a String.
		eo.eSet(eClass.getEStructuralFeature(featureName), featureValue);
		xmi.getContents().add(eo);
	}

}
