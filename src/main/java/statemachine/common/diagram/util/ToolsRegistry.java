/*
 * A lazily created shared registry holding a mutable map from string keys to palette tool entries;
 * callers edit the returned map directly.
 */
package statemachine.common.diagram.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.gef.palette.ToolEntry;

public class ToolsRegistry {
	private static ToolsRegistry instance;
	private Map<String, ToolEntry> tools;

	protected ToolsRegistry() {
		tools = new HashMap<String, ToolEntry>();
	}

	public static ToolsRegistry getInstance() {
		if (instance == null)
			instance = new ToolsRegistry();
		return instance;
	}

	public Map<String, ToolEntry> getTools() {
		return tools;
	}
}
