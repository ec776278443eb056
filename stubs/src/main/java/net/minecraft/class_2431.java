// Stand-in for Minecraft 1.21.5: block/ExperienceDroppingBlock, here the ores that drop an item with the Fortune bonus.
package net.minecraft;

import java.util.List;
import java.util.function.Supplier;

public class class_2431 extends class_2248 {
	private final Supplier<class_1792> drop;
	private final int count;

	public class_2431(class_4970.class_2251 settings, Supplier<class_1792> drop, int count) {
		super(settings);
		this.drop = drop;
		this.count = count;
	}

	@Override
	protected List<class_1799> getDrops(class_2680 state, class_3218 world, class_1799 tool) {
		// Drops no experience, unlike vanilla.
		return oreDrops(world, tool, drop.get(), count);
	}
}
