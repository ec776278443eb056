/*
 * Stages the emerald gear's server-side effects in small worlds and checks which entities appear.
 * world builds a server world whose random source returns one fixed fraction for every roll, so
 * the roll argument decides each drop and chance. The staging helpers each perform one action:
 * killMob, killVillager, killZombieVillager and the four-argument breakBlock each build a fresh
 * world first, while the two-argument breakBlock reuses the player's world. tick advances the
 * server once for effects that are deferred. seen flattens the world's entities into strings with
 * positions, and items and all build the expected lists.
 */
package com.talsator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Issue 3, jobs 3-6: the emerald gear on a server, each job from one game-side action (a death, a block broken). */
public class ServerPlayTest {
	/**
	 * Every block broken in these tests is placed at POS. AT_POS is the position suffix that seen
	 * prints for drops at POS's center, 0.5 in from the block corner on each axis.
	 */
	static final class_2338 POS = new class_2338(0, 64, 0);
	static final String AT_POS = " @0.5,64.5,0.5";
	/**
	 * The diamond sword, used as the non-emerald control for kills.
	 */
	static final class_1792 SWORD = class_1802.field_8802;

	/** A server world with fortune (if asked) and looting registered, whose random lands every roll at the fraction roll. */
	static class_3218 world(float roll, boolean fortune) {
		// A fresh registry set, so each world gets its own enchantment registry.
		class_5455 registries = new class_5455();
		class_2378<class_1887> enchantments = registries.method_30530(class_7924.field_41265);
		// Fortune is optional so that a test can check behavior when the registry lacks it.
		// Looting is always registered.
		if (fortune) enchantments.register(class_1893.field_9130.method_29177(), new class_1887(3));
		enchantments.register(class_1893.field_9110.method_29177(), new class_1887(3));
		return new class_3218(new MinecraftServer(), registries, new class_5819() {
			// Float rolls all return roll, so a chance check passes exactly when roll is below the
			// chance.
			public float method_43057() {
				return roll;
			}

			public int method_43048(int bound) {
				// Int rolls map roll into [0, bound). For example, roll 0.99 with bound 4 gives 3,
				// and roll 0.5 with bound 3 gives 1. roll must stay below 1.0, or the result would
				// equal bound.
				return (int) (roll * bound);
			}
		});
	}

	static class_6880<class_1887> entry(class_1937 world, class_5321<class_1887> key) {
		// orElseThrow throws if the enchantment was never registered, for example Fortune in a
		// world built with fortune false.
		return world.method_30349().method_30530(class_7924.field_41265).method_10223(key.method_29177()).orElseThrow();
	}

	/** A player holding item in the main hand, with the enchantment at that level. */
	static class_3222 player(class_3218 world, class_1792 item, class_5321<class_1887> enchantment, int level) {
		class_3222 player = new class_3222(world);
		class_1799 stack = new class_1799(item);
		// Enchants only for a positive level, which is why callers pass a null key together with
		// level 0.
		if (level > 0) class_1890.method_57531(stack, b -> b.method_57547(entry(world, enchantment), level));
		player.method_5673(class_1304.field_6173, stack);
		return player;
	}

	/** Job 3: a zombie worth xp at (10, 64, 10) killed by a player holding weapon; the server is not ticked yet. */
	static class_3218 killMob(int xp, class_1792 weapon) {
		class_3218 world = world(0.5F, true);
		class_1642 zombie = new class_1642(world);
		zombie.method_5808(10, 64, 10, 0, 0);
		// The kill goes straight through the death call with a damage source whose attacker is the
		// player, so the held item counts only as the main-hand stack at death time.
		zombie.setExperiencePoints(xp);
		zombie.method_6078(new class_1282(player(world, weapon, null, 0)));
		return world;
	}

	/** Job 4: the player breaks state at POS through the server's block-breaking path. */
	static class_3222 breakBlock(class_3222 player, class_2680 state) {
		// The state must be placed before the break call, because the break path reads the block
		// at POS from the world.
		player.method_37908().method_8501(POS, state);
		player.field_13974.method_14266(POS);
		return player;
	}

	static class_1937 breakBlock(class_2680 state, class_1792 tool, int fortune, float roll) {
		// With fortune 0, player skips enchanting, so the tool carries no Fortune at all.
		return breakBlock(player(world(roll, true), tool, class_1893.field_9130, fortune), state).method_37908();
	}

	/** Job 5: a villager (desert farmer, level 3) at (3.2, 64, -7.5), yaw 90, pitch 10, killed by a player holding weapon. */
	static class_3218 killVillager(class_1792 weapon) {
		class_3218 world = world(0.5F, true);
		class_1646 villager = new class_1646(world);
		villager.method_5808(3.2, 64, -7.5, 90, 10);
		// The villager data set here (desert, farmer, level 3) is what the conversion test expects
		// to find again on the zombie villager.
		villager.method_7195(new class_3850("desert", "farmer", 3));
		villager.method_6078(new class_1282(player(world, weapon, null, 0)));
		return world;
	}

	/** Job 6: a zombie villager at (3.2, 64, -7.5) killed by a player holding weapon with Looting; the world rolls roll. */
	static class_3218 killZombieVillager(class_1792 weapon, int looting, float roll) {
		class_3218 world = world(roll, true);
		class_1641 zombie = new class_1641(world);
		zombie.method_5808(3.2, 64, -7.5, 0, 0);
		// Looting at level 0 leaves the sword unenchanted, which the 10% base-chance assertions
		// rely on.
		zombie.method_6078(new class_1282(player(world, weapon, class_1893.field_9110, looting)));
		return world;
	}

	static class_3218 tick(class_3218 world) {
		// Effects deferred to the next tick become visible to seen only after this.
		world.method_8503().tick();
		return world;
	}

	static class_2680 aged(class_2248 block, class_2758 age, int value) {
		return block.method_9564().method_11657(age, value);
	}

	/** What the world now holds: orbs, item entities and zombie villagers with their positions. */
	static List<String> seen(class_1937 world) {
		// Entities of any other type print through String.valueOf. The position suffix is appended
		// to every entry.
		return world.entities.stream().map(e -> (e instanceof class_1303 o ? "orb " + o.method_5919()
				: e instanceof class_1542 i ? "item " + i.method_6983()
				: e instanceof class_1641 z ? "zombie villager " + z.method_7231() + " yaw " + z.method_36454() + " pitch " + z.method_36455()
				: String.valueOf(e)) + " @" + e.method_23317() + "," + e.method_23318() + "," + e.method_23321()).toList();
	}

	/** times item entities of count of the minecraft item id, at POS's center. */
	static List<String> items(int count, String id, int times) {
		// Each copy stands for one separate item entity, so items(1, "redstone", 4) means four
		// single-item entities.
		return Collections.nCopies(times, "item " + count + " minecraft:" + id + AT_POS);
	}

	static List<String> all(List<?>... parts) {
		List<String> out = new ArrayList<>();
		// Converts every element with String.valueOf, so lists of strings and other values join
		// into one list in order.
		for (List<?> part : parts) part.forEach(p -> out.add(String.valueOf(p)));
		return out;
	}

	@Test
	void job3_emeraldSwordKillDropsHalfTheXpAgainOnTheNextTick() {
		// Before the tick nothing is seen; after one tick a single orb of 3 appears, half of 7
		// rounded down.
		class_3218 world = killMob(7, ModItems.EMERALD_SWORD);
		assertEquals(List.of(), seen(world));
		assertEquals(List.of("orb 3 @10.0,64.5,10.0"), seen(tick(world)));
		// A mob worth 1 gives half of 1, rounded down to 0, so no orb appears; the diamond sword
		// gives no bonus at all.
		assertEquals(List.of(), seen(tick(killMob(1, ModItems.EMERALD_SWORD))));
		assertEquals(List.of(), seen(tick(killMob(7, SWORD))));
	}

	@Test
	void bonusXpSplitsIntoOrbSizesAndComesOnlyFromAPlayersMainHand() {
		// 80 xp yields a 40 bonus, which arrives as two orbs of 37 and 3 rather than one.
		assertEquals(List.of("orb 37 @10.0,64.5,10.0", "orb 3 @10.0,64.5,10.0"), seen(tick(killMob(80, ModItems.EMERALD_SWORD))));
		class_3218 world = world(0.5F, true);
		class_3222 offHand = player(world, SWORD, null, 0);
		// Emerald sword in the off hand while the main hand holds the diamond sword.
		offHand.method_5673(class_1304.field_6171, new class_1799(ModItems.EMERALD_SWORD));
		class_1642 mobAttacker = new class_1642(world);
		// A non-player attacker holding the emerald sword in its main hand; neither kill may
		// produce an orb.
		mobAttacker.method_5673(class_1304.field_6173, new class_1799(ModItems.EMERALD_SWORD));
		for (class_1297 attacker : List.of(offHand, mobAttacker)) {
			class_1642 mob = new class_1642(world);
			mob.setExperiencePoints(80);
			mob.method_6078(new class_1282(attacker));
		}
		assertEquals(List.of(), seen(tick(world)));
	}

	@Test
	void job4_emeraldPickaxeGivesRedstoneXpAndTheBoostedRollsExtras() {
		// Every roll at its highest: Fortune 0 keeps the base count, Fortune I doubles it.
		class_2680 redstone = class_2246.field_10080.method_9564();
		// Roll 0.99 with Fortune 0: a base drop of 4 redstone, an orb of 1, then four extra
		// single-redstone entities.
		assertEquals(all(items(4, "redstone", 1), List.of("orb 1" + AT_POS), items(1, "redstone", 4)),
				seen(breakBlock(redstone, ModItems.EMERALD_PICKAXE, 0, 0.99F)));
		// Fortune II triples a diamond, the boosted Fortune III quadruples it: one extra, no orb.
		class_3222 player = breakBlock(player(world(0.99F, true), ModItems.EMERALD_PICKAXE, class_1893.field_9130, 2), class_2246.field_10442.method_9564());
		assertEquals(all(items(3, "diamond", 1), items(1, "diamond", 1)), seen(player.method_37908()));
		// The stack still reports Fortune II, so the boost is applied at break time and never
		// written to the tool.
		assertEquals(2, class_1890.method_8225(entry(player.method_37908(), class_1893.field_9130), player.method_6047()));
		// A vanilla pickaxe on the same ore gives only the base drop and no orb.
		assertEquals(items(4, "redstone", 1), seen(breakBlock(redstone, class_1802.field_8377, 0, 0.99F)));
	}

	@Test
	void job4_emeraldHoeGivesOneMoreOfARipeHarvest() {
		class_2248 wheat = class_2246.field_10293;
		// Fully grown wheat (age 7) yields wheat, seeds and then one extra wheat. At age 6 it
		// yields only seeds, with no extra.
		assertEquals(all(items(1, "wheat", 1), items(1, "wheat_seeds", 1), items(1, "wheat", 1)),
				seen(breakBlock(aged(wheat, class_2302.field_10835, 7), ModItems.EMERALD_HOE, 0, 0.99F)));
		assertEquals(items(1, "wheat_seeds", 1),
				seen(breakBlock(aged(wheat, class_2302.field_10835, 6), ModItems.EMERALD_HOE, 0, 0.99F)));
		class_2248 bush = class_2246.field_16999;
		// A sweet berry bush at age 3 drops 2 berries plus one extra; at age 2 it drops 1 berry
		// with no extra.
		assertEquals(all(items(2, "sweet_berries", 1), items(1, "sweet_berries", 1)),
				seen(breakBlock(aged(bush, class_3830.field_17000, 3), ModItems.EMERALD_HOE, 0, 0.99F)));
		assertEquals(items(1, "sweet_berries", 1),
				seen(breakBlock(aged(bush, class_3830.field_17000, 2), ModItems.EMERALD_HOE, 0, 0.99F)));
	}

	@Test
	void extrasNeedAHigherBoostedRollAndFortuneInTheRegistryWhileXpDoesNot() {
		// Every roll at its lowest: both rolls give the base count.
		assertEquals(items(4, "lapis_lazuli", 1),
				seen(breakBlock(class_2246.field_29028.method_9564(), ModItems.EMERALD_PICKAXE, 2, 0.0F)));
		// One world without Fortune registered, shared by both breaks, so seen lists both results
		// in order.
		class_3218 noFortune = world(0.99F, false);
		breakBlock(player(noFortune, ModItems.EMERALD_HOE, null, 0), class_2246.field_29030.method_9564());
		breakBlock(player(noFortune, ModItems.EMERALD_HOE, null, 0), aged(class_2246.field_10293, class_2302.field_10835, 7));
		// Neither break adds an extra item, but the first still drops its orb of 1.
		assertEquals(all(items(4, "redstone", 1), List.of("orb 1" + AT_POS), items(1, "wheat", 1),
				items(1, "wheat_seeds", 1)), seen(noFortune));
	}

	@Test
	void everyEmeraldToolCountsButOnlyInTheMainHand() {
		// With a raw copper base drop of 2, the axe, shovel and hoe each add two extra single
		// items.
		List<String> boosted = all(items(2, "raw_copper", 1), items(1, "raw_copper", 2));
		for (class_1792 tool : List.of(ModItems.EMERALD_AXE, ModItems.EMERALD_SHOVEL, ModItems.EMERALD_HOE)) {
			assertEquals(boosted, seen(breakBlock(class_2246.field_27120.method_9564(), tool, 0, 0.99F)), tool + "");
		}
		class_3222 player = player(world(0.99F, true), class_1802.field_8377, null, 0);
		// The emerald pickaxe sits only in the off hand, so the break gives the vanilla result
		// with no orb.
		player.method_5673(class_1304.field_6171, new class_1799(ModItems.EMERALD_PICKAXE));
		assertEquals(items(4, "redstone", 1), seen(breakBlock(player, class_2246.field_10080.method_9564()).method_37908()));
	}

	@Test
	void job5_villagerKilledWithTheEmeraldSwordRisesAsAZombieVillagerOnTheNextTick() {
		class_3218 world = killVillager(ModItems.EMERALD_SWORD);
		assertEquals(List.of(), seen(world));
		// The zombie villager keeps the villager's data, yaw, pitch and position; the conversion
		// also plays one sound there and spawns one particle entry.
		assertEquals(List.of("zombie villager class_3850[type=desert, profession=farmer, level=3] yaw 90.0 pitch 10.0 @3.2,64.0,-7.5"),
				seen(tick(world)));
		assertEquals(List.of("minecraft:entity.zombie_villager.converted@3.2,64.0,-7.5"), world.sounds);
		assertEquals(1, world.particles.size());
		assertEquals(List.of(), seen(tick(killVillager(SWORD))));
	}

	@Test
	void job6_zombieVillagerDropsAnEmeraldWhenTheRollIsUnderTheLootingChance() {
		class_3218 world = killZombieVillager(ModItems.EMERALD_SWORD, 3, 0.2F);
		// Looting III gives a chance of 10% + 3 × 5% = 25%, so roll 0.2 drops an emerald. It lands
		// at the block center: floor(3.2) + 0.5 = 3.5, floor(-7.5) + 0.5 = -7.5, and y 64.5.
		assertEquals(List.of("item 1 minecraft:emerald @3.5,64.5,-7.5"), seen(world));
		assertEquals(10, ((class_1542) world.entities.get(0)).pickupDelay);
		// Roll 0.3 is above the 25% chance, so nothing drops.
		assertEquals(List.of(), seen(killZombieVillager(ModItems.EMERALD_SWORD, 3, 0.3F)));
	}

	@Test
	void emeraldChanceIsTenPercentPlusFivePerLootingLevelAndNeedsTheSword() {
		assertEquals(1, seen(killZombieVillager(ModItems.EMERALD_SWORD, 0, 0.09F)).size());
		assertEquals(0, seen(killZombieVillager(ModItems.EMERALD_SWORD, 0, 0.11F)).size());
		assertEquals(1, seen(killZombieVillager(ModItems.EMERALD_SWORD, 1, 0.14F)).size());
		// With the diamond sword even roll 0.0 drops nothing, however high the Looting.
		assertEquals(0, seen(killZombieVillager(SWORD, 3, 0.0F)).size());
	}

	static void show(String what, class_1937 world) {
		// Prints the same strings the assertions compare, for a manual look.
		System.out.println(what + ": " + seen(world));
	}

	public static void main(String[] args) {
		class_3218 world = killMob(7, ModItems.EMERALD_SWORD);
		show("job 3: mob worth 7 XP killed with the emerald sword, before the tick", world);
		show("job 3: after the next server tick", tick(world));
		show("job 3: mob worth 1 XP, after the tick", tick(killMob(1, ModItems.EMERALD_SWORD)));
		show("job 3: mob worth 7 XP, diamond sword, after the tick", tick(killMob(7, SWORD)));
		show("job 4: redstone ore, emerald pickaxe, every roll at its highest", breakBlock(class_2246.field_10080.method_9564(), ModItems.EMERALD_PICKAXE, 0, 0.99F));
		show("job 4: diamond ore, emerald pickaxe with Fortune II", breakBlock(class_2246.field_10442.method_9564(), ModItems.EMERALD_PICKAXE, 2, 0.99F));
		show("job 4: diamond ore, diamond pickaxe", breakBlock(class_2246.field_10442.method_9564(), class_1802.field_8377, 0, 0.99F));
		show("job 4: mature wheat, emerald hoe", breakBlock(aged(class_2246.field_10293, class_2302.field_10835, 7), ModItems.EMERALD_HOE, 0, 0.99F));
		show("job 4: unripe wheat, emerald hoe", breakBlock(aged(class_2246.field_10293, class_2302.field_10835, 3), ModItems.EMERALD_HOE, 0, 0.99F));
		show("job 4: age-3 sweet berry bush, emerald hoe", breakBlock(aged(class_2246.field_16999, class_3830.field_17000, 3), ModItems.EMERALD_HOE, 0, 0.99F));
		world = tick(killVillager(ModItems.EMERALD_SWORD));
		show("job 5: villager killed with the emerald sword, after the tick", world);
		System.out.println("job 5: sounds " + world.sounds + ", particles " + world.particles);
		show("job 5: villager killed with a diamond sword, after the tick", tick(killVillager(SWORD)));
		show("job 6: zombie villager, emerald sword with Looting III, roll 0.2", killZombieVillager(ModItems.EMERALD_SWORD, 3, 0.2F));
		show("job 6: zombie villager, emerald sword with Looting III, roll 0.3", killZombieVillager(ModItems.EMERALD_SWORD, 3, 0.3F));
	}
}
