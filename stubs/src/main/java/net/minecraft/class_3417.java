// Stand-in for Minecraft 1.21.5: sound/SoundEvents, the few the mod names.
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_14905 = new class_3414(class_2960.method_60656("entity.zombie_villager.converted"));
	public static final class_6880<class_3414> field_15103 = class_6880.method_40223(new class_3414(class_2960.method_60656("item.armor.equip_diamond")));

	private class_3417() {
	}
}
