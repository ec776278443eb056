// Stand-in for Minecraft 1.21.5: loot/context/LootWorldContext, the parameters a loot roll is given.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_8567 {
	private final Map<class_169<?>, Object> parameters = new HashMap<>();

	/** Scene setup: adds a parameter (the game's LootWorldContext.Builder.add). */
	public <T> class_8567 with(class_169<T> parameter, T value) {
		parameters.put(parameter, value);
		return this;
	}

	/** getOptional: the parameter's value, or null when absent. */
	@SuppressWarnings("unchecked")
	public <T> T method_51868(class_169<T> parameter) {
		return (T) parameters.get(parameter);
	}
}
