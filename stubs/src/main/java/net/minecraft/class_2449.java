// Stand-in for Minecraft 1.21.5: block/RedstoneOreBlock.
package net.minecraft;

import java.util.List;

/**
 * Always four before Fortune with the ore bonus, unlike Minecraft, which rolls four to five and
 * adds a uniform Fortune bonus.
 */
public class class_2449 extends class_2248 {
	public class_2449(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	protected List<class_1799> getDrops(class_2680 state, class_3218 world, class_1799 tool) {
		return oreDrops(world, tool, class_1802.field_8725, 4);
	}
}
