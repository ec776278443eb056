// Stand-in for Minecraft 1.21.5: client/MinecraftClient, the one client of this stand-in.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	public class_746 field_1724;
	public class_638 field_1687;
	public class_315 field_1690 = new class_315();
	public class_437 field_1755;
	public final class_327 field_1772 = new class_327();
	public class_757 field_1773 = new class_757();
	private final class_1041 window = new class_1041(1920, 1080);

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1041 method_22683() {
		return window;
	}

	/** setScreen: opens the screen (null closes it) and lays it out over the window (GUI scale 1). */
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		// The old screen gets no removed() call, unlike vanilla.
		if (screen != null) screen.method_25423(this, window.method_4480(), window.method_4507());
	}

	/** One client tick; Fabric API fires END_CLIENT_TICK at its end. */
	public void tick() {
		// Only END_CLIENT_TICK; no START event or game logic runs.
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** One frame of the world (when there is one): AFTER_ENTITIES gets the camera, a fresh matrix stack and
	 * buffers; returns what was drawn into each render layer's buffer. */
	public Map<class_1921, class_4588> renderWorld() {
		Map<class_1921, class_4588> buffers = new LinkedHashMap<>();
		if (field_1687 != null) {
			class_4597 consumers = layer -> buffers.computeIfAbsent(layer, l -> new class_4588());
			WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new Frame(field_1773.method_19418(), new class_4587(), consumers));
		}
		return buffers;
	}

	private record Frame(class_4184 camera, class_4587 matrixStack, class_4597 consumers) implements WorldRenderContext {
	}
}
