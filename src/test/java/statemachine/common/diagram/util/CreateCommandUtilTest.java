/*
 * Checks that CreateCommandUtil.initializeName, given a prefix, a root and a new object, names the
 * object with the prefix plus one more than the highest number in use. Only names of same-class
 * objects with that prefix count, including objects nested deeper in containment. When no name
 * matches, the number is 1.
 */
package statemachine.common.diagram.util;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.junit.Test;

import example.ExampleModel;

public class CreateCommandUtilTest {

	@SuppressWarnings("unchecked")
	private EObject machine(EObject... elements) {
		EObject machine = ExampleModel.create(ExampleModel.MACHINE, "Machine");
		for (EObject element : elements)
			((List<EObject>) machine.eGet(ExampleModel.ELEMENTS)).add(element);
		return machine;
	}

	private String nameOf(EObject object) {
		return (String) object.eGet(object.eClass().getEStructuralFeature("name"));
	}

	@Test
	public void nextNumberFollowsTheHighestOfTheSameClassAndPrefix() {
		// The nested State4 is the highest match, so the result is State5. The StateMachine named
		// State9 is of another class, Final7 has another prefix, and State1 is lower.
		EObject nested = machine(ExampleModel.create(ExampleModel.STATE, "State4"), ExampleModel.create(ExampleModel.MACHINE, "State9"));
		EObject root = machine(ExampleModel.create(ExampleModel.STATE, "State1"), ExampleModel.create(ExampleModel.STATE, "Final7"), nested);
		EObject state = CreateCommandUtil.initializeName("State", root, ExampleModel.create(ExampleModel.STATE, null));
		assertEquals("State5", nameOf(state));
	}

	@Test
	public void firstNumberIsOneWhenNoneMatch() {
		// Idle has no number and the other State has no name, so neither matches and the count
		// starts at 1. This form also names the attribute, "name", explicitly.
		EObject root = machine(ExampleModel.create(ExampleModel.STATE, "Idle"), ExampleModel.create(ExampleModel.STATE, null));
		assertEquals("State1", nameOf(CreateCommandUtil.initializeName("State", "name", root, ExampleModel.create(ExampleModel.STATE, null))));
	}
}
