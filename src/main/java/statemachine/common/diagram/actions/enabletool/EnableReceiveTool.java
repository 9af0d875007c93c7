/*
 * Menu action that switches the diagram palette to the tool registered as "Receive".
 */
package statemachine.common.diagram.actions.enabletool;

import org.eclipse.jface.action.IAction;

import statemachine.common.diagram.actions.AbstractEnableTool;

public class EnableReceiveTool extends AbstractEnableTool {

	@Override
	public void run(IAction action) {
		activateTool("Receive");
	}

}
