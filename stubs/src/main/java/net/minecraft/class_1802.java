// Stand-in for Minecraft 1.21.5: item/Items, registered into Registries.ITEM under minecraft ids.
package net.minecraft;

public final class class_1802 {
	public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8687 = register("emerald");
	/**
	 * Only durability is set on these; Minecraft's diamond tools also carry their tool material,
	 * damage, speed and enchantability.
	 */
	public static final class_1792 field_8802 = register("diamond_sword", new class_1792(new class_1792.class_1793().method_7895(1561)));
	public static final class_1792 field_8556 = register("diamond_axe", new class_1792(new class_1792.class_1793().method_7895(1561)));
	public static final class_1792 field_8377 = register("diamond_pickaxe", new class_1792(new class_1792.class_1793().method_7895(1561)));
	public static final class_1792 field_8250 = register("diamond_shovel", new class_1792(new class_1792.class_1793().method_7895(1561)));
	public static final class_1792 field_8527 = register("diamond_hoe", new class_1792(new class_1792.class_1793().method_7895(1561)));
	public static final class_1792 field_8285 = register("diamond_boots", new class_1792(new class_1792.class_1793().method_7895(429)));
	public static final class_1792 field_8733 = register("emerald_block", new class_1747(class_2246.field_10234, new class_1792.class_1793()));
	public static final class_1792 field_16998 = register("sweet_berries");
	public static final class_1792 field_8713 = register("coal");
	public static final class_1792 field_8477 = register("diamond");
	public static final class_1792 field_8759 = register("lapis_lazuli");
	public static final class_1792 field_8725 = register("redstone");
	public static final class_1792 field_33400 = register("raw_iron");
	public static final class_1792 field_33401 = register("raw_copper");
	public static final class_1792 field_33402 = register("raw_gold");
	public static final class_1792 field_8397 = register("gold_nugget");
	public static final class_1792 field_8155 = register("quartz");
	public static final class_1792 field_8861 = register("wheat");
	public static final class_1792 field_8229 = register("bread");
	public static final class_1792 field_8529 = register("book");
	public static final class_1792 field_8317 = register("wheat_seeds");
	public static final class_1792 field_8598 = register("enchanted_book");

	private static class_1792 register(String id) {
		return register(id, new class_1792(new class_1792.class_1793()));
	}

	/**
	 * The settings never get a registry key here, so each item's key field stays null.
	 */
	private static class_1792 register(String id, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
	}

	private class_1802() {
	}
}
