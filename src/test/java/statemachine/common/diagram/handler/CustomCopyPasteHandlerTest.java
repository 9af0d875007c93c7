/*
 * Builds two example diagrams, from.sm and to.sm, in one resource set with a transactional editing
 * domain, and shows each in its own GraphicalViewerImpl. It drives the handler through
 * GlobalActionHandlerService the way the editor's Copy and Paste do. One test copies the nodes of
 * State1 and State2, pastes them onto the target diagram, and checks where the copies land and
 * that their ids are new. It then checks that one undo on the target viewer's stack removes the
 * whole paste and that redo restores it. The other test checks that only the two action ids are
 * handled.
 */
package statemachine.common.diagram.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.gmf.runtime.common.ui.services.action.global.GlobalActionHandlerContext;
import org.eclipse.gmf.runtime.common.ui.services.action.global.GlobalActionHandlerService;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionHandler;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import statemachine.common.diagram.EclipseHost;
import example.ExampleModel;

public class CustomCopyPasteHandlerTest {

	private ResourceSet set = new ResourceSetImpl();
	private Diagram from = ExampleModel.create(set, "from.sm"), to = ExampleModel.create(set, "to.sm");
	/**
	 * The domain is created after both resources are in the set; the paste operation runs in its
	 * transactions.
	 */
	private TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(set);
	private GraphicalViewer source = viewer(from), target = viewer(to);

	@BeforeClass
	public static void startEclipse() throws Exception {
		Assume.assumeTrue("SWT 3.3 is built for x86_64 Linux only", "amd64".equals(System.getProperty("os.arch")));
		EclipseHost.start();
		// Makes sure a Display exists on this thread before the viewers are built.
		Display.getDefault();
	}

	private GraphicalViewer viewer(Diagram diagram) {
		GraphicalViewer viewer = new GraphicalViewerImpl();
		// Each viewer gets its own edit domain, and with it its own GEF command stack.
		viewer.setEditDomain(new DefaultEditDomain(null));
		viewer.setEditPartFactory((context, model) -> new GraphicalEditPart((View) model));
		viewer.setContents(diagram);
		// Activating the root edit part also activates the edit parts below it.
		viewer.getRootEditPart().activate();
		return viewer;
	}

	/**
	 * As GMF's global action service does: the handler of the extension's provider runs its command.
	 */
	private IGlobalActionHandler run(String actionId, Object... parts) throws Exception {
		// The handler is returned so that a test can put more questions to it.
		GlobalActionHandlerContext context = new GlobalActionHandlerContext(actionId, new StructuredSelection(parts));
		IGlobalActionHandler handler = GlobalActionHandlerService.getGlobalActionHandler(context);
		handler.getCommand(context).execute(null, null);
		return handler;
	}

	@Test
	public void pasteAddsCopiesWithNewIdsThatOneUndoTakesBack() throws Exception {
		List<?> nodes = source.getContents().getChildren();
		run("copy", nodes.get(0), nodes.get(1));
		// The paste goes onto the target diagram's own edit part, so the owner is to.sm's machine.
		run("paste", target.getContents());
		List<EObject> contents = to.eResource().getContents();
		// Children 0 to 2 are to.sm's own nodes, so 3 and 4 are the copies of the nodes for State1
		// and State2.
		EObject copy = ((View) to.getChildren().get(3)).getElement();
		// State1 was in its machine's elements, so its copy joins the target machine.
		assertSame(to.getElement(), copy.eContainer());
		assertEquals("State1", copy.eGet(ExampleModel.STATE.getEStructuralFeature("name")));
		// State2 was a resource root, so its copy follows the machine, diagram, State2 and State3,
		// landing at index 4.
		assertSame(contents.get(4), ((View) to.getChildren().get(4)).getElement());
		assertEquals(5, target.getContents().getChildren().size());
		String id = ((XMLResource) to.eResource()).getID(copy);
		assertFalse(id.equals(((XMLResource) from.eResource()).getID(((View) from.getChildren().get(0)).getElement())));
		CommandStack stack = target.getEditDomain().getCommandStack();
		// One undo takes back the copied elements and the copied nodes together.
		stack.undo();
		assertNotSame(to.getElement(), copy.eContainer());
		assertEquals(4, contents.size());
		assertEquals(3, target.getContents().getChildren().size());
		stack.redo();
		assertEquals(5, target.getContents().getChildren().size());
	}

	@Test
	public void onlyCopyAndPasteAreHandledAndPastingNothingChangesNothing() throws Exception {
		// Copying no parts empties the copied list, so the paste that follows has nothing to add
		// and puts nothing on the stack.
		assertFalse(run("copy").canHandle(new GlobalActionHandlerContext("cut", null)));
		run("paste", target.getContents());
		assertFalse(target.getEditDomain().getCommandStack().canUndo());
	}
}
