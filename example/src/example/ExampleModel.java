// Example: plays the editor's part, its metamodel (a StateMachine holds elements; it and a State
// have a name) and a small model with one diagram.
package example;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;

import statemachine.common.diagram.resource.CopyPasteEnabledResourceFactory;

public class ExampleModel {

	public static final EPackage PACKAGE = EcoreFactory.eINSTANCE.createEPackage();
	public static final EClass MACHINE = eClass("StateMachine"), STATE = eClass("State");
	public static final EReference ELEMENTS = EcoreFactory.eINSTANCE.createEReference();

	static {
		ELEMENTS.setName("elements");
		ELEMENTS.setEType(EcorePackage.Literals.EOBJECT);
		ELEMENTS.setContainment(true);
		ELEMENTS.setUpperBound(-1);
		MACHINE.getEStructuralFeatures().add(ELEMENTS);
	}

	private static EClass eClass(String name) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName("name");
		attribute.setEType(EcorePackage.Literals.ESTRING);
		eClass.getEStructuralFeatures().add(attribute);
		PACKAGE.getEClassifiers().add(eClass);
		return eClass;
	}

	public static EObject create(EClass eClass, String name) {
		EObject object = EcoreUtil.create(eClass);
		object.eSet(eClass.getEStructuralFeature("name"), name);
		return object;
	}

	/**
	 * A new resource of the set holds a machine with State1 among its elements, State2 and State3
	 * beside it, and a diagram of the machine with a node for each State.
	 */
	@SuppressWarnings("unchecked")
	public static Diagram create(ResourceSet set, String uri) {
		Resource resource = new CopyPasteEnabledResourceFactory().createResource(URI.createURI(uri));
		set.getResources().add(resource);
		EObject machine = create(MACHINE, "Machine");
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setElement(machine);
		resource.getContents().add(machine);
		resource.getContents().add(diagram);
		for (int i = 1; i <= 3; i++) {
			EObject state = create(STATE, "State" + i);
			if (i == 1)
				((List<EObject>) machine.eGet(ELEMENTS)).add(state);
			else
				resource.getContents().add(state);
			Node node = NotationFactory.eINSTANCE.createNode();
			node.setElement(state);
			diagram.insertChild(node);
		}
		return diagram;
	}
}
