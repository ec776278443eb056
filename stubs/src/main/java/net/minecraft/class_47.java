// Stand-in for Minecraft 1.21.5: loot/context/LootContext.
package net.minecraft;

public class class_47 {
	private final class_8567 worldContext;

	public class_47(class_8567 worldContext) {
		this.worldContext = worldContext;
	}

	public <T> T method_65013(class_169<T> parameter) {
		return worldContext.method_51868(parameter);
	}
}
