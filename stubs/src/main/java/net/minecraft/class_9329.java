// Stand-in for Minecraft 1.21.5: predicate/ComponentPredicate; the stand-in's stacks carry only enchantments.
package net.minecraft;

public final class class_9329 {
	public static final class_9329 EMPTY = new class_9329(null);

	private final class_9304 enchantments;

	/** Requires exactly these enchantments; null requires nothing. */
	public class_9329(class_9304 enchantments) {
		this.enchantments = enchantments;
	}

	public boolean method_57868(class_1799 stack) {
		return enchantments == null || enchantments.equals(stack.enchantments);
	}
}
