// Example: plays the diagram editor's part, a GEF editor over the example diagram. Its palette
// fills ToolsRegistry; its context menu holds the plug-ins' contributions, Copy and Paste through
// the GMF stand-in's global action service, Undo and Redo.
package example;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.parts.GraphicalEditorWithPalette;
import org.eclipse.gmf.runtime.common.ui.services.action.global.GlobalActionHandlerContext;
import org.eclipse.gmf.runtime.common.ui.services.action.global.GlobalActionHandlerService;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionFactory;

import statemachine.common.diagram.util.ToolsRegistry;

/**
 * A GEF editor with a palette over one in-memory example diagram. GEF calls getPaletteRoot and
 * initializeGraphicalViewer when it builds the part's controls, by which time the fields and
 * constructor have already made the model and domains.
 */
public class DiagramEditor extends GraphicalEditorWithPalette {

	/**
	 * Field initializers run before the constructor body, so the diagram's resource is already in
	 * this set when the editing domain is created over it.
	 */
	private ResourceSet set = new ResourceSetImpl();
	private Diagram diagram = ExampleModel.create(set, "example.sm");

	public DiagramEditor() {
		// The result is not kept; the domain is created for its binding to this resource set.
		TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(set);
		// This edit domain owns the GEF command stack. Pasting executes on that stack, and the
		// Undo and Redo actions act on it.
		setEditDomain(new DiagramEditDomain(this));
	}

	/**
	 * Builds one group of six selection tools. Each tool is put in the shared ToolsRegistry under
	 * its label, so other code can find that very entry and make it the active tool. A second call
	 * replaces the entries with the same names.
	 */
	@Override
	protected PaletteRoot getPaletteRoot() {
		PaletteRoot root = new PaletteRoot();
		PaletteGroup group = new PaletteGroup("Tools");
		for (String name : new String[] {"State", "Event", "Final state", "Metatransition", "Send", "Receive"}) {
			ToolEntry tool = new SelectionToolEntry(name);
			ToolsRegistry.getInstance().getTools().put(name, tool);
			group.add(tool);
		}
		root.add(group);
		return root;
	}

	@Override
	protected void initializeGraphicalViewer() {
		GraphicalViewer viewer = getGraphicalViewer();
		// Every model the viewer meets is a notation View, so each gets a GraphicalEditPart; only
		// the figure depends on the model.
		viewer.setEditPartFactory((context, model) -> new GraphicalEditPart((View) model) {
			@Override
			protected IFigure createFigure() {
				// The diagram gets the default figure, laid out in a flow. Any other view, such as
				// a State's node, shows its element's "name" attribute in a bordered label.
				if (model instanceof Diagram) {
					IFigure figure = super.createFigure();
					figure.setLayoutManager(new FlowLayout());
					return figure;
				}
				EObject element = ((View) model).getElement();
				Label label = new Label((String) element.eGet(element.eClass().getEStructuralFeature("name")));
				label.setBorder(new LineBorder());
				return label;
			}
		});
		viewer.setContents(diagram);
		MenuManager menu = new MenuManager();
		menu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		// The action id is the lowercase label, "copy" or "paste", which are the two ids
		// CustomCopyPasteHandler accepts.
		for (final String label : new String[] {"Copy", "Paste"})
			menu.add(new Action(label) {
				@Override
				public void run() {
					GlobalActionHandlerContext context = new GlobalActionHandlerContext(label.toLowerCase(), getGraphicalViewer().getSelection());
					try {
						// The command runs directly, with no monitor or info. A paste puts its own
						// step on this editor's command stack, and that is how Undo and Redo reach
						// it.
						GlobalActionHandlerService.getGlobalActionHandler(context).getCommand(context).execute(null, null);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			});
		// GEF's GraphicalEditor registers these actions against the edit domain's command stack.
		menu.add(getActionRegistry().getAction(ActionFactory.UNDO.getId()));
		menu.add(getActionRegistry().getAction(ActionFactory.REDO.getId()));
		viewer.setContextMenu(menu);
		// Registering the menu with the editor site lets plug-in contributions fill it each time
		// it is shown.
		getSite().registerContextMenu(menu, viewer);
	}

	@Override
	public Object getAdapter(@SuppressWarnings("rawtypes") Class type) {
		// The palette viewer is offered so callers can read or set its active tool. Every other
		// type, including GraphicalViewer, is left to GEF.
		return type == PaletteViewer.class ? getPaletteViewer() : super.getAdapter(type);
	}

	@Override
	public void doSave(IProgressMonitor monitor) {}
}
