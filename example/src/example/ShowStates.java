// Example: plays the editor's part, its AbstractShowWindow subclass for the model's States.
package example;

import statemachine.common.diagram.gui.AbstractShowWindow;
import statemachine.common.diagram.gui.BasicCustomListModel;
import statemachine.common.diagram.gui.ICustomListModel;

public class ShowStates extends AbstractShowWindow {

	@Override
	public ICustomListModel getListModel() {
		return new BasicCustomListModel(selection, ExampleModel.STATE);
	}
}
