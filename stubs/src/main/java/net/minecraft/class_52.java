// Stand-in for Minecraft 1.21.5: loot/LootTable; its entries are fixed stacks.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

public class class_52 {
	private final List<class_1799> entries;

	public class_52(List<class_1799> entries) {
		this.entries = entries;
	}

	public void method_320(class_47 context, Consumer<class_1799> consumer) {
		generateUnprocessedLoot(context, consumer);
	}

	public void method_51882(class_8567 parameters, Consumer<class_1799> consumer) {
		generateUnprocessedLoot(new class_47(parameters), consumer);
	}

	/**
	 * The seed is ignored; Minecraft seeds the roll's random with it.
	 */
	public void method_51880(class_8567 parameters, long seed, Consumer<class_1799> consumer) {
		generateUnprocessedLoot(new class_47(parameters), consumer);
	}

	private void generateUnprocessedLoot(class_47 context, Consumer<class_1799> consumer) {
		for (class_1799 entry : entries) consumer.accept(entry.method_7972());
	}
}
