package com.talsator.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talsator.ModItems;

import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/** Job 12: Fortune Sense, driven by client ticks and world renders of the stand-in client. */
public class FortuneSenseTest {
	static final class_310 CLIENT = class_310.method_1551();
	static final class_243 EYE = new class_243(0.5, 64.5, 0.5);
	// Looking south from EYE: stone straight ahead with an ore right behind it, and an ore in the open to the left.
	static final class_2338 STONE = new class_2338(0, 64, 4);
	static final class_2338 HIDDEN_ORE = new class_2338(0, 64, 8);
	static final class_2338 ORE = new class_2338(3, 64, 4);

	/** A fresh client world and player without armor, looking south; one tick turns off whatever an earlier run left on. */
	static class_746 newScene() {
		class_638 world = new class_638();
		world.method_8501(STONE, class_2246.field_10340.method_9564());
		world.method_8501(HIDDEN_ORE, class_2246.field_10442.method_9564());
		world.method_8501(ORE, class_2246.field_10442.method_9564());
		class_746 player = new class_746(world);
		// The client ticks and renders whatever world and player are set here, so each scene must
		// replace them.
		CLIENT.field_1687 = world;
		CLIENT.field_1724 = player;
		look(0);
		keys(player, false, false);
		CLIENT.tick();
		// Cleared so a test sees only messages from its own actions.
		player.lastMessage = null;
		return player;
	}

	static void look(float yaw) {
		CLIENT.field_1773.method_19418().set(EYE, yaw, 0);
	}

	static void keys(class_746 player, boolean sneak, boolean alt) {
		player.method_5660(sneak);
		// A static flag, so it carries over between scenes until keys resets it.
		class_437.altDown = alt;
	}

	static void ticks(int n) {
		for (int i = 0; i < n; i++) CLIENT.tick();
	}

	static final class_1304[] SLOTS = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

	static class_1792[] armor() {
		return new class_1792[] {ModItems.EMERALD_HELMET, ModItems.EMERALD_CHESTPLATE, ModItems.EMERALD_LEGGINGS, ModItems.EMERALD_BOOTS};
	}

	static void wearAll(class_746 player) {
		for (int i = 0; i < 4; i++) player.method_5673(SLOTS[i], new class_1799(armor()[i]));
	}

	/** Sneak + Alt held for one tick, then released. */
	static void press(class_746 player) {
		keys(player, true, true);
		CLIENT.tick();
		keys(player, false, false);
	}

	static String message(class_746 player) {
		assertTrue(player.lastMessage == null || player.lastMessageOverlay, "messages go to the overlay");
		return player.lastMessage == null ? null : player.lastMessage.method_10851();
	}

	/** One world render; the boxes drawn into the lines layer. */
	static List<class_4588.Box> boxes() {
		class_4588 lines = CLIENT.renderWorld().get(class_1921.method_23594());
		// No lines layer means nothing was outlined.
		return lines == null ? List.of() : lines.boxes;
	}

	/** The green outline of a block, inflated by 0.002, as drawn relative to the camera. */
	static class_4588.Box green(class_2338 pos) {
		// ORE at (3,64,4) becomes x 2.998..4.002, which is x 2.498..3.502 once EYE's 0.5 is
		// subtracted. The color is opaque green (0, 1, 0, 1).
		class_238 b = new class_238(pos).method_1014(0.002);
		double x = -EYE.field_1352, y = -EYE.field_1351, z = -EYE.field_1350;
		return new class_4588.Box(new class_238(b.minX() + x, b.minY() + y, b.minZ() + z, b.maxX() + x, b.maxY() + y, b.maxZ() + z), 0f, 1f, 0f, 1f);
	}

	@Test
	void outlinesTheOreTheViewRaysHit() {
		class_746 player = newScene();
		wearAll(player);
		press(player);
		assertEquals("Fortune Sense: ON", message(player));
		// One box around the ore in the open; none around the stone or the ore behind it.
		assertEquals(List.of(green(ORE)), boxes());
	}

	@Test
	void comboTogglesOnlyOnItsRisingEdgeAndNeedsBothKeys() {
		class_746 player = newScene();
		wearAll(player);
		// Sneak alone and then Alt alone, in separate ticks, never make the combo.
		keys(player, true, false);
		CLIENT.tick();
		keys(player, false, true);
		CLIENT.tick();
		assertNull(message(player));
		assertEquals(List.of(), boxes());

		keys(player, true, true);
		CLIENT.tick();
		assertEquals("Fortune Sense: ON", message(player));
		player.lastMessage = null;
		// Still holding both keys toggles nothing again, and the outline stays.
		ticks(5);
		assertNull(message(player));
		assertEquals(1, boxes().size());

		// Both keys go up for a tick, so the next press is a new rising edge.
		keys(player, false, false);
		CLIENT.tick();
		press(player);
		assertEquals("Fortune Sense: OFF", message(player));
		assertEquals(List.of(), boxes());
	}

	@Test
	void unseenOreAgesOutByTheViewCone() {
		// Turned to the side, the ore is outside every ray but inside the view cone: kept while younger than 55 ticks.
		class_746 player = newScene();
		wearAll(player);
		press(player);
		look(30);
		// At yaw 30 the ore is still drawn after 54 more ticks and gone on the 55th.
		ticks(54);
		assertEquals(List.of(green(ORE)), boxes());
		CLIENT.tick();
		assertEquals(List.of(), boxes());

		// Turned around, it is outside the cone: dropped once older than 30 ticks.
		player = newScene();
		wearAll(player);
		press(player);
		look(180);
		// At yaw 180 the ore is still drawn after 30 ticks and gone on the 31st.
		ticks(30);
		assertEquals(List.of(green(ORE)), boxes());
		CLIENT.tick();
		assertEquals(List.of(), boxes());
	}

	@Test
	void losingAPieceTurnsItOffAndTheComboNeedsTheFullSet() {
		class_746 player = newScene();
		wearAll(player);
		press(player);
		player.method_5673(class_1304.field_6166, class_1799.field_8037);
		assertEquals(List.of(), boxes(), "the render checks the set before the next tick does");
		CLIENT.tick();
		assertEquals("Fortune Sense needs the full emerald armor set", message(player));

		player.lastMessage = null;
		// Without the full set the combo neither turns it on nor sends a message.
		press(player);
		assertNull(message(player));
		wearAll(player);
		// Putting the set back on does not turn it on again by itself.
		CLIENT.tick();
		assertNull(message(player));
		assertEquals(List.of(), boxes());
	}

	/** Acts the job out: `mvn -q exec:exec -Dgame=com.talsator.client.FortuneSenseTest`. */
	public static void main(String[] args) {
		class_746 player = newScene();
		wearAll(player);
		System.out.println("Full emerald set on; stone at " + STONE + " with diamond ore behind it at " + HIDDEN_ORE + ", diamond ore at " + ORE);
		press(player);
		System.out.println("Sneak + Alt: \"" + message(player) + "\"");
		System.out.println("World render draws (relative to the camera at " + EYE + "): " + boxes());
		look(180);
		ticks(31);
		System.out.println("Turned around for 31 ticks, the render draws: " + boxes());
		player.method_5673(class_1304.field_6166, class_1799.field_8037);
		CLIENT.tick();
		System.out.println("Boots taken off: \"" + message(player) + "\"");
	}
}
