/*
 * Recording command that detaches one object from its container or resource when run on the
 * editing domain's command stack. Each instance carries the label "Remove channel".
 */
package statemachine.common.diagram.gui;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class RemoveEObjectCommand extends RecordingCommand {

	private EObject eo;
	
	public RemoveEObjectCommand(TransactionalEditingDomain domain, EObject eo) {
		this(domain);
		this.eo = eo;
	}
	
	public RemoveEObjectCommand(TransactionalEditingDomain domain) {
		super(domain, "Remove channel");
	}
	
	@Override
	protected void doExecute() {
		EcoreUtil.remove(this.eo);
	}

}
