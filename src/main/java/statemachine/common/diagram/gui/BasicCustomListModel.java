/*
 * Presents the top-level objects of one EClass in an EMF resource as a Swing list of one string
 * feature, "name" by default. The constructor takes the editing domain and resource from
 * ActionUtils for the given selection. Additions and removals then go through the domain's command
 * stack as recorded commands, and every read rescans the resource.
 */
package statemachine.common.diagram.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ISelection;

import statemachine.common.diagram.actions.ActionUtils;

public class BasicCustomListModel extends AbstractListModel implements
		ICustomListModel {

	private static final long serialVersionUID = 1426624398711309321L;

	private TransactionalEditingDomain ded;
	private Resource xmi;
	private EClass type;
	private String featureName;
	
	public BasicCustomListModel(ISelection selection, EClass type, String featureName) {
		ActionUtils.getInstance().initialize(selection);
		ded = ActionUtils.getInstance().getDiagramEditDomain();
		xmi = ActionUtils.getInstance().getResource();
		this.type = type;
		this.featureName = featureName;
	}
	
	public BasicCustomListModel(ISelection selection, EClass type) {
		this(selection, type, "name");
	}

	/**
	 * Matches the exact class with equals, so subclass instances are left out. For contents [A, B,
	 * C] where only A and C have the type, index 1 maps to C.
	 */
	protected List<EObject> getElements() {
		List<EObject> result = new ArrayList<EObject>();
		
		for (EObject eo : xmi.getContents())
			if (eo.eClass().equals(type))
				result.add(eo);
		return result;
	}

	public Object getElementAt(int index) {
		return getElements().get(index).eGet(type.getEStructuralFeature(featureName));
	}

	public int getSize() {
		return getElements().size();
	}

	public void addElement(String featureValue) {
		CreateEObjectCommand cmd = new CreateEObjectCommand(ded, xmi, type, featureValue);
		// Running the command on the stack records the change in a transaction so it can be
		// undone.
		ded.getCommandStack().execute(cmd);
		// New objects go to the end of the resource, so the last index is reported.
		this.fireIntervalAdded(this, getSize() - 1, getSize() - 1);
	}

	public void remove(int index) {
		RemoveEObjectCommand cmd = new RemoveEObjectCommand(ded, getElements().get(index));
		ded.getCommandStack().execute(cmd);
		this.fireIntervalRemoved(this, 0, getSize() > 0? getSize() - 1 : 0);
	}

	/**
	 * The index is not used: addElement appends, so the new value lands at the end of the
	 * resource.
	 */
	public void insertElementAt(String value, int index) {
		addElement(value);
	}

	public boolean contains(String element) {
		boolean result = false;
		for (EObject eo : getElements())
			if (eo.eGet(type.getEStructuralFeature(featureName)).equals(element))
				result = true;
		return result;
	}
	

	public String getElementName() {
		return type.getName();
	}
}
