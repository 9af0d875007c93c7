/*
 * Swing list model plus removal, string lookup, insertion and a title for ItemWindow.
 */
package statemachine.common.diagram.gui;

import javax.swing.ListModel;

public interface ICustomListModel extends ListModel {

	public void remove(int index);
	
	public boolean contains(String element);

	public void insertElementAt(String value, int index);
	
	public String getElementName();
}
