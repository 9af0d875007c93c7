// Example: plays the host's part, starting Eclipse with the plug-in and a workbench that opens the
// example diagram editor.
package example;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.internal.part.NullEditorInput;

import statemachine.common.diagram.EclipseHost;

public class Launcher extends WorkbenchAdvisor {

	private Runnable afterStartup;
	private Throwable failure;

	public static void main(String[] args) throws Throwable {
		run(null);
	}

	/**
	 * Runs the workbench until it is closed. afterStartup, when given, runs on the UI thread with
	 * the editor open, and then the workbench closes; what it throws is thrown here.
	 */
	public static void run(Runnable afterStartup) throws Throwable {
		EclipseHost.start();
		Launcher advisor = new Launcher();
		advisor.afterStartup = afterStartup;
		PlatformUI.createAndRunWorkbench(PlatformUI.createDisplay(), advisor);
		if (advisor.failure != null)
			throw advisor.failure;
	}

	@Override
	public String getInitialWindowPerspectiveId() {
		return "example.perspective";
	}

	@Override
	public void postStartup() {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(new NullEditorInput(), "example.editor");
		} catch (PartInitException e) {
			failure = e;
		}
		if (afterStartup != null)
			Display.getCurrent().asyncExec(new Runnable() {
				public void run() {
					try {
						afterStartup.run();
					} catch (Throwable t) {
						failure = t;
					}
					PlatformUI.getWorkbench().close();
				}
			});
	}
}
