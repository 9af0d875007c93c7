/*
 * Opens ShowStates on a selection holding the example diagram's edit part and takes the newest
 * frame as its ItemWindow. It reaches the window's Swing fields by reflection. On the Swing thread
 * it adds and deletes States, checking the list, the selection and the resource after each step.
 * Back on the test thread, it undoes three commands on the editing domain's command stack, checks
 * that the list follows, and then quits the window.
 */
package statemachine.common.diagram.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Assume;
import org.junit.Test;

import statemachine.common.diagram.EclipseHost;
import example.ExampleModel;
import example.ShowStates;

public class ItemWindowTest {

	private ItemWindow window;

	/**
	 * Reads a private field of the window by name. The cast to T is unchecked, so a wrong type
	 * fails only where the result is assigned.
	 */
	@SuppressWarnings("unchecked")
	private <T> T component(String name) throws Exception {
		Field field = ItemWindow.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(window);
	}

	/**
	 * Each item is followed by a space; for example, two items give "State2 State3 ".
	 */
	private static String shown(JList list) {
		String shown = "";
		for (int i = 0; i < list.getModel().getSize(); i++)
			shown += list.getModel().getElementAt(i) + " ";
		return shown;
	}

	@Test
	public void windowListsAddsAndDeletesThroughTheCommandStack() throws Throwable {
		Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
		EclipseHost.start();
		ResourceSet set = new ResourceSetImpl();
		Diagram diagram = ExampleModel.create(set, "items.sm");
		// The window's commands have to run on this domain's stack, since the test undoes on it at
		// the end.
		CommandStack stack = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(set).getCommandStack();
		ShowStates action = new ShowStates();
		action.selectionChanged(null, new StructuredSelection(new GraphicalEditPart(diagram)));
		action.run(null);
		Frame[] frames = Frame.getFrames();
		// The newest frame is taken to be the window that ShowStates just opened.
		window = (ItemWindow) frames[frames.length - 1];
		JList list = component("itemList");
		JTextField name = component("itemName");
		JButton add = component("bAdd"), delete = component("bDelete"), quit = component("bQuit");
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("State", window.getTitle());
			// State1, which the machine contains, is not listed; State2 and State3, which are
			// roots of the resource, are.
			assertEquals("State2 State3 ", shown(list));
			list.setSelectedIndex(1);
			name.setText("State4");
			add.doClick();
			// Adding an item keeps the selected index.
			assertEquals(1, list.getSelectedIndex());
			name.setText("State5");
			name.postActionEvent();
			add.doClick();
			name.setText("State2");
			add.doClick();
			name.setText("");
			assertFalse(add.isEnabled());
			name.postActionEvent();
			// State5 appears once, State2 is not added again, and the empty name adds nothing.
			assertEquals("State2 State3 State4 State5 ", shown(list));
			// The six roots are the machine, the diagram, State2, State3, State4 and State5.
			assertEquals(6, diagram.eResource().getContents().size());
			list.setSelectedIndex(3);
			delete.doClick();
			// Deleting the last item selects the one before it, while deleting the first item
			// keeps index 0.
			assertEquals(2, list.getSelectedIndex());
			list.setSelectedIndex(0);
			delete.doClick();
			assertEquals(0, list.getSelectedIndex());
			assertEquals("State3 State4 ", shown(list));
		});
		// Two undos bring back both deleted States; the third takes back the add of State5.
		stack.undo();
		stack.undo();
		assertEquals("State2 State3 State4 State5 ", shown(list));
		stack.undo();
		assertEquals("State2 State3 State4 ", shown(list));
		quit.doClick();
		assertFalse(window.isDisplayable());
	}
}
