/*
 * Sets up the mod at startup. onInitialize forces the ModItems registrations, inserts the new
 * items into existing creative tabs, and registers two server-side handlers. The death handler
 * adds experience for kills made with the emerald sword. The block-break handler adds redstone ore
 * experience, Fortune-style extra drops and hoe harvest bonuses for emerald tools. Both handlers
 * spawn new entities into the world instead of changing the normal drops.
 */
package com.talsator;

import com.talsator.mixin.LivingEntityExperienceInvoker;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_243;
import net.minecraft.class_2449;
import net.minecraft.class_3218;
import net.minecraft.class_3830;
import net.minecraft.class_7706;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TalsaTor implements ModInitializer {
	public static final String MOD_ID = "talsator";

	private static final Logger LOGGER = LoggerFactory.getLogger(TalsaTor.class);

	@Override
	public void onInitialize() {
		// Runs first so ModItems' fields are registered before the tab callbacks and handlers
		// below reference them.
		ModItems.registerModItems();

		// Add emerald tools and armor to vanilla creative tabs.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(e -> {
			e.addAfter(class_1802.field_8802, ModItems.EMERALD_SWORD);
			// EMERALD_AXE is added after the same anchor item here and in the next tab, so it
			// appears in both.
			e.addAfter(class_1802.field_8556, ModItems.EMERALD_AXE);
			e.addAfter(class_1802.field_8285, ModItems.EMERALD_HELMET);
			// Each armor piece is inserted after the one just added, giving the order helmet,
			// chestplate, leggings, boots; every call depends on the previous one having placed
			// its anchor.
			e.addAfter(ModItems.EMERALD_HELMET, ModItems.EMERALD_CHESTPLATE);
			e.addAfter(ModItems.EMERALD_CHESTPLATE, ModItems.EMERALD_LEGGINGS);
			e.addAfter(ModItems.EMERALD_LEGGINGS, ModItems.EMERALD_BOOTS);
		});
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(e -> {
			e.addAfter(class_1802.field_8377, ModItems.EMERALD_PICKAXE);
			e.addAfter(class_1802.field_8556, ModItems.EMERALD_AXE);
			e.addAfter(class_1802.field_8250, ModItems.EMERALD_SHOVEL);
			e.addAfter(class_1802.field_8527, ModItems.EMERALD_HOE);
		});
			ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(e ->
				e.addAfter(class_1802.field_8687, ModItems.TRADING_GEM));
			ItemGroupEvents.modifyEntriesEvent(class_7706.field_40195).register(e ->
				e.addAfter(class_1802.field_8733, ModItems.TRADING_GEM_BLOCK_ITEM));

			// Emerald Sword: kills drop 50% more XP
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
				// Only kills credited to a player count; any other value of source.method_5529,
				// null included, fails the pattern and returns.
				class_1297 attacker = source.method_5529();
				if (!(attacker instanceof class_1657 player)) {
				return;
			}
			if (player.method_6047().method_7909() != ModItems.EMERALD_SWORD) {
				return;
			}
			// This check and the class_3218 pattern below keep the rest server-only, and the
			// pattern also binds serverWorld.
			if (entity.method_37908().method_8608()) return;

			if (!(entity.method_37908() instanceof class_3218 serverWorld)) return;
				// Goes through the LivingEntityExperienceInvoker mixin, so the cast succeeds only
				// where that mixin is applied.
				int baseXp = ((LivingEntityExperienceInvoker) entity)
					.talsator$invokeGetExperienceToDrop(serverWorld);
				// Integer halving: a base of 7 gives 3, a base of 1 gives 0, and zero or less
				// spawns nothing.
				int bonusXp = baseXp / 2;
			if (bonusXp <= 0) return;

			// The position is captured now so the orbs appear where the death happened, whenever
			// the queued task runs.
			MinecraftServer server = serverWorld.method_8503();
			double x = entity.method_23317();
			double y = entity.method_23318();
			double z = entity.method_23321();

			server.execute(() -> {
				int left = bonusXp;
				// Each pass takes an orb value from method_5918 for what is left and subtracts it;
				// orbs spawn half a block above the recorded position.
				while (left > 0) {
					int orb = class_1303.method_5918(left);
					left -= orb;
					serverWorld.method_8649(new class_1303(serverWorld, x, y + 0.5, z, orb));
				}
			});
		});

				// Emerald tools: redstone ore XP, one bonus Fortune level, extra hoe harvest drops
				PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
					if (!(world instanceof class_3218 serverWorld)) return;

					class_1799 tool = player.method_5998(class_1268.field_5808);
					// The sword is not in this list, so it gets none of the break bonuses.
					boolean isEmeraldTool = tool.method_7909() == ModItems.EMERALD_PICKAXE
							|| tool.method_7909() == ModItems.EMERALD_AXE
							|| tool.method_7909() == ModItems.EMERALD_SHOVEL
							|| tool.method_7909() == ModItems.EMERALD_HOE;

					if (!isEmeraldTool) return;

					// Redstone ore: always +1 XP
					if (state.method_26204() instanceof class_2449) {
						// Adding 0.5 to each coordinate centres the orb in the block; every drop
						// below uses the same offset.
						class_1303.method_31493(serverWorld,
								new class_243(
										pos.method_10263() + 0.5,
										pos.method_10264() + 0.5,
										pos.method_10260() + 0.5
								),
								1);
					}

					// Fetch Fortune from registry
					var fortuneEntry = serverWorld.method_30349()
							.method_30530(class_7924.field_41265)
							.method_10223(class_1893.field_9130.method_29177())
							.orElse(null);
					// Returning here also skips the hoe bonuses further down.
					if (fortuneEntry == null) return;

					// The boost adds one on top of the level already on tool, so Fortune III is
					// evaluated as IV.
					int actualFortune = class_1890.method_8225(fortuneEntry, tool);

					// One bonus Fortune level
					int effectiveFortune = actualFortune + 1;

					// The raised level is written into boosted, while tool keeps its own level for
					// the baseline drop list.
					class_1799 boosted = tool.method_7972();
					class_1890.method_57531(boosted, b ->
							b.method_57547(fortuneEntry, effectiveFortune));

					List<class_1799> dropsN = class_2248.method_9609(state, serverWorld, pos, blockEntity, player, tool);
					List<class_1799> dropsN1 = class_2248.method_9609(state, serverWorld, pos, blockEntity, player, boosted);

					// Spawn the extra items the boosted Fortune level would have dropped
					for (int i = 0; i < dropsN.size() && i < dropsN1.size(); i++) {
						// Lists are compared by index up to the shorter one. If boosted drops 4 of
						// an item where the baseline drops 2, extra is 2 and two one-item entities
						// spawn; zero or less adds nothing.
						int extra = dropsN1.get(i).method_7947() - dropsN.get(i).method_7947();
						if (extra > 0) {
							class_1799 single = dropsN1.get(i).method_7972();
							single.method_7939(1);
							for (int k = 0; k < extra; k++) {
								serverWorld.method_8649(new class_1542(serverWorld,
										pos.method_10263() + 0.5,
										pos.method_10264() + 0.5,
										pos.method_10260() + 0.5,
										single.method_7972()));
							}
						}
					}

					// Hoe bonuses come on top of the Fortune extras above.
					if (tool.method_7909() == ModItems.EMERALD_HOE) {
						// Emerald crops +1
						if (state.method_26204() instanceof class_2302 crop && crop.method_9825(state)) {
							// Applies only to a class_2302 block where method_9825 is true. The
							// first stack of the drop list is duplicated with its count set to 1.
							List<class_1799> cropDrops = class_2248.method_9609(state, serverWorld, pos, blockEntity, player, tool);
							if (!cropDrops.isEmpty()) {
								class_1799 extra = cropDrops.get(0).method_7972();
								extra.method_7939(1);
								serverWorld.method_8649(new class_1542(serverWorld,
										pos.method_10263() + 0.5,
										pos.method_10264() + 0.5,
										pos.method_10260() + 0.5,
										extra));
							}
						}

						// +1 sweet berry from a fully grown bush
						if (state.method_26204() instanceof class_3830 && state.method_11654(class_3830.field_17000) == 3) {
							// This berry is added regardless of Fortune, once per break, when the
							// field_17000 property equals 3.
							class_1799 extra = new class_1799(class_1802.field_16998, 1);
							serverWorld.method_8649(new class_1542(serverWorld,
									pos.method_10263() + 0.5,
									pos.method_10264() + 0.5,
									pos.method_10260() + 0.5,
									extra));
						}
					}

			});

		LOGGER.info("TalsaTor initialized!");
	}

}
