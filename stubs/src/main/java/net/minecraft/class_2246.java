// Stand-in for Minecraft 1.21.5: block/Blocks, registered into Registries.BLOCK under minecraft ids.
package net.minecraft;

import java.util.function.Supplier;

/**
 * Air is a plain block here, unlike Minecraft's own air block class. Deepslate ores take the 3.0
 * hardness of their stone forms, unlike Minecraft's 4.5. Each ore drops one fixed count before
 * Fortune, where Minecraft's loot tables roll ranges for copper, lapis and nether gold ores.
 */
public final class class_2246 {
	public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5F, 6.0F)));
	public static final class_2248 field_10418 = ore("coal_ore", () -> class_1802.field_8713, 1);
	public static final class_2248 field_29219 = ore("deepslate_coal_ore", () -> class_1802.field_8713, 1);
	public static final class_2248 field_10212 = ore("iron_ore", () -> class_1802.field_33400, 1);
	public static final class_2248 field_29027 = ore("deepslate_iron_ore", () -> class_1802.field_33400, 1);
	public static final class_2248 field_27120 = ore("copper_ore", () -> class_1802.field_33401, 2);
	public static final class_2248 field_29221 = ore("deepslate_copper_ore", () -> class_1802.field_33401, 2);
	public static final class_2248 field_10571 = ore("gold_ore", () -> class_1802.field_33402, 1);
	public static final class_2248 field_29026 = ore("deepslate_gold_ore", () -> class_1802.field_33402, 1);
	public static final class_2248 field_10080 = register("redstone_ore", new class_2449(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
	public static final class_2248 field_29030 = register("deepslate_redstone_ore", new class_2449(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
	public static final class_2248 field_10013 = ore("emerald_ore", () -> class_1802.field_8687, 1);
	public static final class_2248 field_29220 = ore("deepslate_emerald_ore", () -> class_1802.field_8687, 1);
	public static final class_2248 field_10090 = ore("lapis_ore", () -> class_1802.field_8759, 4);
	public static final class_2248 field_29028 = ore("deepslate_lapis_ore", () -> class_1802.field_8759, 4);
	public static final class_2248 field_10442 = ore("diamond_ore", () -> class_1802.field_8477, 1);
	public static final class_2248 field_29029 = ore("deepslate_diamond_ore", () -> class_1802.field_8477, 1);
	public static final class_2248 field_23077 = ore("nether_gold_ore", () -> class_1802.field_8397, 2);
	public static final class_2248 field_10213 = ore("nether_quartz_ore", () -> class_1802.field_8155, 1);
	public static final class_2248 field_22109 = register("ancient_debris", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
	public static final class_2248 field_33508 = register("raw_iron_block", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
	public static final class_2248 field_33509 = register("raw_copper_block", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
	public static final class_2248 field_33510 = register("raw_gold_block", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
	public static final class_2248 field_22423 = register("gilded_blackstone", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
	public static final class_2248 field_10234 = register("emerald_block", new class_2248(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F)));
	public static final class_2248 field_10293 = register("wheat", new class_2302(class_4970.class_2251.method_9637()));
	public static final class_2248 field_16999 = register("sweet_berry_bush", new class_3830(class_4970.class_2251.method_9637()));

	private static class_2248 ore(String id, Supplier<class_1792> drop, int count) {
		return register(id, new class_2431(class_4970.class_2251.method_9637().method_9629(3.0F, 3.0F), drop, count));
	}

	private static class_2248 register(String id, class_2248 block) {
		return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
	}

	private class_2246() {
	}
}
