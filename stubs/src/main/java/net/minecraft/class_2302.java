// Stand-in for Minecraft 1.21.5: block/CropBlock, with an age of 0..7; drops wheat when mature, and its seeds.
package net.minecraft;

import java.util.List;

public class class_2302 extends class_2248 {
	public static final class_2758 field_10835 = class_2758.method_11867("age", 0, 7);

	public class_2302(class_4970.class_2251 settings) {
		super(settings);
		method_9590(method_9564().method_11657(field_10835, 0));
	}

	public boolean method_9825(class_2680 state) {
		return state.method_11654(field_10835) >= 7;
	}

	@Override
	protected List<class_1799> getDrops(class_2680 state, class_3218 world, class_1799 tool) {
		class_1799 seeds = new class_1799(class_1802.field_8317);
		// One seed, unlike vanilla's random seed count.
		return method_9825(state) ? List.of(new class_1799(class_1802.field_8861), seeds) : List.of(seeds);
	}
}
