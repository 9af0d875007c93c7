/*
 * Menu action that prints the string form of every installed plug-in descriptor to standard
 * output, sorted, then switches the diagram palette to the tool registered as "State".
 */
package statemachine.common.diagram.actions.enabletool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;

import statemachine.common.diagram.actions.AbstractEnableTool;

public class EnableStateTool extends AbstractEnableTool {

	@Override
	public void run(IAction action) {
		List<String> descriptions = new ArrayList<String>();
		for (IPluginDescriptor ipd : Platform.getPluginRegistry().getPluginDescriptors()) {
			descriptions.add(ipd.toString());
		}
		// Sorting is lexical, on the descriptors' string forms.
		Collections.sort(descriptions);
		for (String s: descriptions)
			System.out.println(s);
		
		
		activateTool("State");
	}

}
