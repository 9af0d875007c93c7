// Stand-in for the GMF runtime, which no registry serves: the edit domain of a diagram editor.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.ui.IEditorPart;

public class DiagramEditDomain extends DefaultEditDomain {

	public DiagramEditDomain(IEditorPart editorPart) {
		super(editorPart);
	}
}
