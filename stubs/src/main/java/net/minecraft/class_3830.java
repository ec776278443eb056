// Stand-in for Minecraft 1.21.5: block/SweetBerryBushBlock, with an age of 0..3; from age 2 it drops age - 1 berries.
package net.minecraft;

import java.util.List;

public class class_3830 extends class_2248 {
	public static final class_2758 field_17000 = class_2758.method_11867("age", 0, 3);

	public class_3830(class_4970.class_2251 settings) {
		super(settings);
		method_9590(method_9564().method_11657(field_17000, 0));
	}

	@Override
	protected List<class_1799> getDrops(class_2680 state, class_3218 world, class_1799 tool) {
		int age = state.method_11654(field_17000);
		// Fixed; vanilla may roll one more.
		return age < 2 ? List.of() : List.of(new class_1799(class_1802.field_16998, age - 1));
	}
}
