/*
 * Creates and registers every item and the one block the mod adds, each stored in a static final
 * field that is built when the class first initializes. Each entry pairs a registry key (namespace
 * TalsaTor.MOD_ID plus a path) with an object whose settings receive that same key. Both are then
 * passed to register or registerBlock, which add the object to a registry and return it. Fields
 * initialize top to bottom, so the block must come before the block item that wraps it.
 */
package com.talsator;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8051;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModItems {
	private static final Logger LOGGER = LoggerFactory.getLogger(ModItems.class);
	/**
	 * Applied through method_61649 to all five tools. It equals the literal 22 in
	 * ModToolMaterials.EMERALD, but the two are not linked, so change both if they must match.
	 */
	private static final int EMERALD_TOOL_ENCHANTABILITY = 22;
	/**
	 * Shared by all four armor pieces, unlike durability, which has its own constant per piece
	 * below.
	 */
	private static final int EMERALD_ARMOR_ENCHANTABILITY = 10;
	private static final int EMERALD_HELMET_DURABILITY = 563;
	private static final int EMERALD_CHESTPLATE_DURABILITY = 728;
	private static final int EMERALD_LEGGINGS_DURABILITY = 695;
	private static final int EMERALD_BOOTS_DURABILITY = 629;

	/**
	 * The path string is the name the item is registered under, and the same key object is also
	 * handed to the item's settings, so a rename only needs this one place.
	 */
	private static final class_5321<class_1792> EMERALD_SWORD_KEY = class_5321.method_29179(
		class_7924.field_41197,
		class_2960.method_60655(TalsaTor.MOD_ID, "emerald_sword")
	);

	private static final class_5321<class_1792> EMERALD_PICKAXE_KEY = class_5321.method_29179(
		class_7924.field_41197,
		class_2960.method_60655(TalsaTor.MOD_ID, "emerald_pickaxe")
	);

	private static final class_5321<class_1792> EMERALD_AXE_KEY = class_5321.method_29179(
		class_7924.field_41197,
		class_2960.method_60655(TalsaTor.MOD_ID, "emerald_axe")
	);

	private static final class_5321<class_1792> EMERALD_SHOVEL_KEY = class_5321.method_29179(
		class_7924.field_41197,
		class_2960.method_60655(TalsaTor.MOD_ID, "emerald_shovel")
	);

	private static final class_5321<class_1792> EMERALD_HOE_KEY = class_5321.method_29179(
		class_7924.field_41197,
		class_2960.method_60655(TalsaTor.MOD_ID, "emerald_hoe")
	);

	private static final class_5321<class_1792> EMERALD_HELMET_KEY = class_5321.method_29179(
		class_7924.field_41197,
		class_2960.method_60655(TalsaTor.MOD_ID, "emerald_helmet")
	);

	private static final class_5321<class_1792> EMERALD_CHESTPLATE_KEY = class_5321.method_29179(
		class_7924.field_41197,
		class_2960.method_60655(TalsaTor.MOD_ID, "emerald_chestplate")
	);

	private static final class_5321<class_1792> EMERALD_LEGGINGS_KEY = class_5321.method_29179(
		class_7924.field_41197,
		class_2960.method_60655(TalsaTor.MOD_ID, "emerald_leggings")
	);

	private static final class_5321<class_1792> EMERALD_BOOTS_KEY = class_5321.method_29179(
		class_7924.field_41197,
		class_2960.method_60655(TalsaTor.MOD_ID, "emerald_boots")
	);

	private static final class_5321<class_1792> TRADING_GEM_KEY = class_5321.method_29179(
		class_7924.field_41197,
		class_2960.method_60655(TalsaTor.MOD_ID, "trading_gem")
	);

	/**
	 * This key and TRADING_GEM_BLOCK_ITEM_KEY share the path trading_gem_block but use different
	 * registry roots (field_41254 versus field_41197), so they do not collide.
	 */
	private static final class_5321<class_2248> TRADING_GEM_BLOCK_KEY = class_5321.method_29179(
		class_7924.field_41254,
		class_2960.method_60655(TalsaTor.MOD_ID, "trading_gem_block")
	);

	private static final class_5321<class_1792> TRADING_GEM_BLOCK_ITEM_KEY = class_5321.method_29179(
		class_7924.field_41197,
		class_2960.method_60655(TalsaTor.MOD_ID, "trading_gem_block")
	);

	/**
	 * Copies its settings from class_2246.field_10234 via method_9630. It must stay above
	 * TRADING_GEM_BLOCK_ITEM, which reads this field during static initialization and would get
	 * null if the order were swapped.
	 */
	public static final class_2248 TRADING_GEM_BLOCK = registerBlock(
		TRADING_GEM_BLOCK_KEY,
		new class_2248(
			class_4970.class_2251.method_9630(class_2246.field_10234)
				.method_63500(TRADING_GEM_BLOCK_KEY)
		)
	);

	public static final class_1792 TRADING_GEM_BLOCK_ITEM = register(
		TRADING_GEM_BLOCK_ITEM_KEY,
		new class_1747(
			TRADING_GEM_BLOCK,
			new class_1792.class_1793().method_63686(TRADING_GEM_BLOCK_ITEM_KEY)
		)
	);

	/**
	 * The two floats are EmeraldSwordItem's attackDamage and attackSpeed parameters, forwarded
	 * into the settings together with the shared tool material.
	 */
	public static final class_1792 EMERALD_SWORD = register(
		EMERALD_SWORD_KEY,
		new EmeraldSwordItem(
			ModToolMaterials.EMERALD,
			4.0F,
			-2.4F,
			new class_1792.class_1793()
				.method_63686(EMERALD_SWORD_KEY)
				.method_61649(EMERALD_TOOL_ENCHANTABILITY)
		)
	);

	public static final class_1792 EMERALD_PICKAXE = register(
		EMERALD_PICKAXE_KEY,
		new EmeraldPickaxeItem(
			ModToolMaterials.EMERALD,
			2.0F,
			-2.8F,
			new class_1792.class_1793()
				.method_63686(EMERALD_PICKAXE_KEY)
				.method_61649(EMERALD_TOOL_ENCHANTABILITY)
		)
	);

	public static final class_1792 EMERALD_AXE = register(
		EMERALD_AXE_KEY,
		new EmeraldAxeItem(
			ModToolMaterials.EMERALD,
			6.0F,
			-2.7F,
			new class_1792.class_1793()
				.method_63686(EMERALD_AXE_KEY)
				.method_61649(EMERALD_TOOL_ENCHANTABILITY)
		)
	);

	public static final class_1792 EMERALD_SHOVEL = register(
		EMERALD_SHOVEL_KEY,
		new EmeraldShovelItem(
			ModToolMaterials.EMERALD,
			2.5F,
			-3.0F,
			new class_1792.class_1793()
				.method_63686(EMERALD_SHOVEL_KEY)
				.method_61649(EMERALD_TOOL_ENCHANTABILITY)
		)
	);

	/**
	 * Passes the int -2, which Java widens to float, along with 1.0F; EmeraldHoeItem's constructor
	 * decides how they are used.
	 */
	public static final class_1792 EMERALD_HOE = register(
		EMERALD_HOE_KEY,
		new EmeraldHoeItem(
			ModToolMaterials.EMERALD,
			-2,
			1.0F,
			new class_1792.class_1793()
				.method_63686(EMERALD_HOE_KEY)
				.method_61649(EMERALD_TOOL_ENCHANTABILITY)
		)
	);

	/**
	 * Armor is a plain class_1792 whose settings get the material and a slot constant via
	 * method_66332, then a per-piece durability and the shared armor enchantability. The four
	 * pieces differ only in key, slot constant and durability.
	 */
	public static final class_1792 EMERALD_HELMET = register(
		EMERALD_HELMET_KEY,
		new class_1792(
			new class_1792.class_1793()
				.method_63686(EMERALD_HELMET_KEY)
				.method_66332(ModArmorMaterials.EMERALD, class_8051.field_41934)
				.method_7895(EMERALD_HELMET_DURABILITY)
				.method_61649(EMERALD_ARMOR_ENCHANTABILITY)
		)
	);

	public static final class_1792 EMERALD_CHESTPLATE = register(
		EMERALD_CHESTPLATE_KEY,
		new class_1792(
			new class_1792.class_1793()
				.method_63686(EMERALD_CHESTPLATE_KEY)
				.method_66332(ModArmorMaterials.EMERALD, class_8051.field_41935)
				.method_7895(EMERALD_CHESTPLATE_DURABILITY)
				.method_61649(EMERALD_ARMOR_ENCHANTABILITY)
		)
	);

	public static final class_1792 EMERALD_LEGGINGS = register(
		EMERALD_LEGGINGS_KEY,
		new class_1792(
			new class_1792.class_1793()
				.method_63686(EMERALD_LEGGINGS_KEY)
				.method_66332(ModArmorMaterials.EMERALD, class_8051.field_41936)
				.method_7895(EMERALD_LEGGINGS_DURABILITY)
				.method_61649(EMERALD_ARMOR_ENCHANTABILITY)
		)
	);

	public static final class_1792 EMERALD_BOOTS = register(
		EMERALD_BOOTS_KEY,
		new class_1792(
			new class_1792.class_1793()
				.method_63686(EMERALD_BOOTS_KEY)
				.method_66332(ModArmorMaterials.EMERALD, class_8051.field_41937)
				.method_7895(EMERALD_BOOTS_DURABILITY)
				.method_61649(EMERALD_ARMOR_ENCHANTABILITY)
		)
	);

	public static final class_1792 TRADING_GEM = register(
		TRADING_GEM_KEY,
		new class_1792(
			new class_1792.class_1793()
				.method_63686(TRADING_GEM_KEY)
		)
	);

	/**
	 * Adds item to class_7923.field_41178 under the value from key.method_29177 and returns what
	 * method_10230 returns, which the fields above store.
	 */
	private static class_1792 register(class_5321<class_1792> key, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, key.method_29177(), item);
	}

	/**
	 * Block counterpart of register, targeting class_7923.field_41175.
	 */
	private static class_2248 registerBlock(class_5321<class_2248> key, class_2248 block) {
		return class_2378.method_10230(class_7923.field_41175, key.method_29177(), block);
	}

	/**
	 * The body only logs. The call matters for its side effect: invoking a static method makes
	 * Java initialize ModItems, which runs every registration above once.
	 */
	public static void registerModItems() {
		LOGGER.info("Registering items for {}", TalsaTor.MOD_ID);
	}
}
