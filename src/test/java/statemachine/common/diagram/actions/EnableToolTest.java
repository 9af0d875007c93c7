/*
 * Opens the example editor through Launcher.run, selects State2's node and fires Show on the
 * context menu so the plug-in's contributions fill it. It then runs each contribution whose id has
 * the plug-in's prefix. After each run it checks that the palette's active tool is the
 * ToolsRegistry entry named by the action's text without " tool". It also checks that ActionUtils
 * recorded the selected state's domain and resource, and that the lines the actions printed come
 * out sorted and include the plug-in's bundle.
 */
package statemachine.common.diagram.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.junit.Assume;
import org.junit.Test;

import statemachine.common.diagram.util.ToolsRegistry;
import example.Launcher;

public class EnableToolTest {

	@Test
	public void contextMenuActionsPickPaletteToolsAndStateListsPlugins() throws Throwable {
		// Skips the test on other architectures, as the SWT jar only runs on x86_64 Linux.
		Assume.assumeTrue("SWT 3.3 is built for x86_64 Linux only", "amd64".equals(System.getProperty("os.arch")));
		// The body runs on the UI thread with the editor open; anything it throws is rethrown
		// here.
		Launcher.run(() -> {
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			GraphicalViewer viewer = (GraphicalViewer) editor.getAdapter(GraphicalViewer.class);
			// The diagram's children are the nodes of State1 to State3, so index 1 is State2's
			// node.
			GraphicalEditPart state = (GraphicalEditPart) viewer.getContents().getChildren().get(1);
			viewer.select(state);
			// A Show event makes the menu manager fill the menu, and that is when the site adds
			// the registered contributions.
			viewer.getContextMenu().createContextMenu(viewer.getControl()).notifyListeners(SWT.Show, new Event());
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			PrintStream out = System.out;
			int picked = 0;
			for (IContributionItem item : viewer.getContextMenu().getItems()) {
				// Copy, Paste, Undo, Redo and the group marker carry other ids or none, so they
				// are skipped.
				if (item.getId() == null || !item.getId().startsWith("statemachine.common.diagram."))
					continue;
				// Each contribution arrives as a SubContributionItem that wraps an
				// ActionContributionItem.
				IAction action = ((ActionContributionItem) ((SubContributionItem) item).getInnerItem()).getAction();
				// Output is captured only while the action runs, and System.out is restored right
				// after.
				System.setOut(new PrintStream(printed, true));
				action.run();
				System.setOut(out);
				// For example, "Final state tool" gives the label "Final state".
				String tool = action.getText().replace(" tool", "");
				ToolEntry active = ((PaletteViewer) editor.getAdapter(PaletteViewer.class)).getActiveTool();
				assertSame(ToolsRegistry.getInstance().getTools().get(tool), active);
				assertEquals(tool, active.getLabel());
				picked++;
			}
			// All six palette tools must have been picked.
			assertEquals(6, picked);
			assertSame(state.getEditingDomain(), ActionUtils.getInstance().getDiagramEditDomain());
			assertSame(((View) state.getModel()).getElement().eResource(), ActionUtils.getInstance().getResource());
			List<String> lines = Arrays.asList(printed.toString().split("\n"));
			List<String> sorted = new ArrayList<String>(lines);
			Collections.sort(sorted);
			// The printed lines of all six actions together must already be in sorted order.
			assertEquals(sorted, lines);
			assertTrue(lines.contains("statemachine.common.diagram_1.0.0"));
		});
	}
}
