// Stand-in for Minecraft 1.21.5: village/TradedItem.
package net.minecraft;

public record class_9306(class_6880<class_1792> comp_2424, int comp_2425, class_9329 comp_2426, class_1799 comp_2427) {
	public class_9306(class_1935 item, int count) {
		this(class_6880.method_40223(item.method_8389()), count, class_9329.EMPTY);
	}

	public class_9306(class_6880<class_1792> item, int count, class_9329 components) {
		// Unlike Minecraft, this stack omits the required components.
		this(item, count, components, new class_1799(item.comp_349(), count));
	}

	public boolean method_57552(class_1799 stack) {
		return stack.method_31574(comp_2424.comp_349()) && comp_2426.method_57868(stack);
	}
}
