/*
 * Checks the registries, creative tabs and mixin targets once the mod is set up, using registry
 * state that already exists before the tests run; nothing here triggers initialization. item
 * resolves a bare path in the mod's namespace. tab builds a list of stacks from vanilla anchors,
 * fires one tab's modify event on that list and reads the ids back, so whatever the listeners
 * insert shows up in order. main prints the same data for a manual look.
 */
package com.talsator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** Jobs 1 and 2: the launcher has run TalsaTor.onInitialize, which registered the items and the tab hooks. */
public class ModLoadTest {
	static class_1792 item(String id) {
		// Callers pass only the path, such as emerald_sword; the namespace is always the mod's.
		return class_7923.field_41178.method_63535(class_2960.method_60655(TalsaTor.MOD_ID, id));
	}

	/** Fires a creative tab's event on entries that hold the given vanilla items; returns the entries' ids. */
	static List<String> tab(class_5321<class_1761> key, class_1935... vanilla) {
		// The list handed to the event is the same one read back below, so entries that listeners
		// insert land in the returned ids.
		List<class_1799> stacks = new ArrayList<>();
		for (class_1935 item : vanilla) stacks.add(new class_1799(item));
		// Only listeners registered for this key run. The vanilla stacks are the anchors that the
		// mod's listeners insert after, as in diamond_sword followed by emerald_sword.
		ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(new FabricItemGroupEntries(stacks));
		List<String> ids = new ArrayList<>();
		// Keeps only the path of each id, so vanilla and mod entries compare as bare names.
		for (class_1799 stack : stacks) ids.add(class_7923.field_41178.method_10221(stack.method_7909()).method_12832());
		return ids;
	}

	public static void main(String[] args) {
		// Walks the whole item registry but prints only entries in the mod's namespace.
		for (class_1792 item : class_7923.field_41178) {
			class_2960 id = class_7923.field_41178.method_10221(item);
			if (id.method_12836().equals(TalsaTor.MOD_ID)) {
				System.out.println(id + " " + item.getClass().getSimpleName() + " durability=" + item.maxDamage + " enchantability=" + item.enchantability);
			}
		}
		// Uses the same three anchors as the combat tab assertion, so the printed order can be
		// checked against it.
		System.out.println("combat: " + tab(class_7706.field_40202, class_1802.field_8802, class_1802.field_8556, class_1802.field_8285));
	}

	@Test
	void registersEveryItemWithItsSettings() {
		// Parallel arrays indexed by i: name, expected exact class, and the {attackDamage,
		// attackSpeed} pair.
		String[] tools = {"emerald_sword", "emerald_pickaxe", "emerald_axe", "emerald_shovel", "emerald_hoe"};
		Class<?>[] toolClasses = {EmeraldSwordItem.class, EmeraldPickaxeItem.class, EmeraldAxeItem.class, EmeraldShovelItem.class, EmeraldHoeItem.class};
		float[][] damageSpeed = {{4.0F, -2.4F}, {2.0F, -2.8F}, {6.0F, -2.7F}, {2.5F, -3.0F}, {-2.0F, 1.0F}};
		for (int i = 0; i < tools.length; i++) {
			class_1792 tool = item(tools[i]);
			// assertSame on the class means a subclass of the expected tool class would fail.
			assertSame(toolClasses[i], tool.getClass(), tools[i]);
			assertSame(ModToolMaterials.EMERALD, tool.toolMaterial, tools[i]);
			assertEquals(damageSpeed[i][0], tool.attackDamage, tools[i]);
			assertEquals(damageSpeed[i][1], tool.attackSpeed, tools[i]);
			// All five tools share one material, so each expects the same durability of 1761 and
			// enchantability of 22.
			assertEquals(1761, tool.maxDamage, tools[i]);
			assertEquals(22, tool.enchantability, tools[i]);
		}
		String[] armor = {"emerald_helmet", "emerald_chestplate", "emerald_leggings", "emerald_boots"};
		// Armor durability differs per piece, in helmet, chestplate, leggings, boots order.
		int[] durability = {563, 728, 695, 629};
		for (int i = 0; i < armor.length; i++) {
			class_1792 piece = item(armor[i]);
			assertSame(ModArmorMaterials.EMERALD, piece.armorMaterial, armor[i]);
			assertEquals(durability[i], piece.maxDamage, armor[i]);
			// Armor enchantability of 10 is the value given to ModArmorMaterials.EMERALD, unlike
			// the tools' 22.
			assertEquals(10, piece.enchantability, armor[i]);
		}
		assertSame(ModItems.TRADING_GEM, item("trading_gem"));
		class_2248 block = class_7923.field_41175.method_63535(class_2960.method_60655(TalsaTor.MOD_ID, "trading_gem_block"));
		assertSame(ModItems.TRADING_GEM_BLOCK, block);
		// The block item has to wrap the very instance held in the block registry, not an equal
		// copy.
		assertSame(block, ((class_1747) item("trading_gem_block")).method_7711());
	}

	@Test
	void putsTheEmeraldItemsRightAfterTheirVanillaTwins() {
		// In the combat tab all four armor pieces follow diamond_boots, in helmet-to-boots order,
		// while the sword and axe each follow their own anchor.
		assertEquals(List.of("diamond_sword", "emerald_sword", "diamond_axe", "emerald_axe", "diamond_boots",
				"emerald_helmet", "emerald_chestplate", "emerald_leggings", "emerald_boots"),
			tab(class_7706.field_40202, class_1802.field_8802, class_1802.field_8556, class_1802.field_8285));
		assertEquals(List.of("diamond_shovel", "emerald_shovel", "diamond_pickaxe", "emerald_pickaxe", "diamond_axe", "emerald_axe",
				"diamond_hoe", "emerald_hoe"),
			tab(class_7706.field_41060, class_1802.field_8250, class_1802.field_8377, class_1802.field_8556, class_1802.field_8527));
		// A single anchor per tab: the gem follows the emerald, and the gem block follows the
		// emerald block.
		assertEquals(List.of("emerald", "trading_gem"), tab(class_7706.field_41062, class_1802.field_8687));
		assertEquals(List.of("emerald_block", "trading_gem_block"), tab(class_7706.field_40195, class_1802.field_8733));
	}

	/** Loads every mixin target once: a target missing from the host or a wrong refmap entry fails its loading. */
	@Test
	void everyMixinTargetLoads() throws ClassNotFoundException {
		// Names have no package. class_492$class_493 is a nested class, written in the binary-name
		// form that Class.forName needs.
		String[] targets = {"class_332", "class_465", "class_492", "class_492$class_493", "class_1309", "class_1646", "class_52",
			"class_1703", "class_1728", "class_1735", "class_1914", "class_9306"};
		for (String target : targets) {
			// Class.forName initializes each class, so a mixin that fails to apply while the class
			// loads throws here and fails the test.
			Class.forName("net.minecraft." + target);
		}
	}
}
