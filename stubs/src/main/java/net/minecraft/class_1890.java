// Stand-in for Minecraft 1.21.5: enchantment/EnchantmentHelper.
package net.minecraft;

import java.util.function.Consumer;

public final class class_1890 {
	public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
		return stack.enchantments.method_57536(enchantment);
	}

	public static class_9304 method_57531(class_1799 stack, Consumer<class_9304.class_9305> applier) {
		class_9304.class_9305 builder = new class_9304.class_9305(stack.enchantments);
		applier.accept(builder);
		stack.enchantments = builder.method_57549();
		return stack.enchantments;
	}

	private class_1890() {
	}
}
