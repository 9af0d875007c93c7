// Stand-in for the GMF runtime, which no registry serves: a GEF edit part over a notation View.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;

public class GraphicalEditPart extends AbstractGraphicalEditPart {

	private AdapterImpl refresher = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification msg) {
			refresh();
		}
	};

	public GraphicalEditPart(View view) {
		setModel(view);
	}

	public TransactionalEditingDomain getEditingDomain() {
		return TransactionUtil.getEditingDomain(getModel());
	}

	@Override
	protected IFigure createFigure() {
		return new Figure();
	}

	/**
	 * Installs no edit policies in this stub, unlike GMF, whose edit part installs default
	 * policies and those its edit policy service provides.
	 */
	@Override
	protected void createEditPolicies() {}

	@Override
	protected List<?> getModelChildren() {
		return ((View) getModel()).getChildren();
	}

	@Override
	public void activate() {
		super.activate();
		((View) getModel()).eAdapters().add(refresher);
	}

	@Override
	public void deactivate() {
		((View) getModel()).eAdapters().remove(refresher);
		super.deactivate();
	}
}
