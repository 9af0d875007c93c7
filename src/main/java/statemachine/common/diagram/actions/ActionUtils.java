/*
 * Keeps, in one lazily created shared instance, the editing domain and model resource taken from
 * the last structured selection. It also switches the active editor's palette to a tool looked up
 * by name. initialize must run before the getters return anything but null.
 */
package statemachine.common.diagram.actions;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;

import statemachine.common.diagram.util.ToolsRegistry;

public class ActionUtils {

	private static ActionUtils _instance;
	
	private TransactionalEditingDomain diagramEditDomain;
	private Resource resource;
	
	private ActionUtils() {}
	
	public void initialize(ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			// Assumes the first selected element is a diagram edit part. The semantic element of
			// its notation View gives the resource.
			GraphicalEditPart ep = (GraphicalEditPart) structuredSelection.getFirstElement();
			diagramEditDomain = ep.getEditingDomain();
			EObject node = ((View) ep.getModel()).getElement();
			resource = node.eResource();
		}		
	}
	
	public static ActionUtils getInstance() {
		if (_instance == null)
			_instance = new ActionUtils();
		return _instance;
	}

	public TransactionalEditingDomain getDiagramEditDomain() {
		return diagramEditDomain;
	}

	public Resource getResource() {
		return resource;
	}

	/**
	 * The palette viewer comes from the active editor's adapter, and the tool comes from the
	 * ToolsRegistry lookup keyed by name.
	 */
	public void activateTool(String toolName) {
		PaletteViewer paletteViewer = (PaletteViewer) PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow()
			.getActivePage()
			.getActiveEditor()
			.getAdapter(PaletteViewer.class);
		paletteViewer.setActiveTool(ToolsRegistry.getInstance().getTools().get(toolName));
	}
	
}
