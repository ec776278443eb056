// Stand-in for Minecraft 1.21.5: world/World, block states by position and the entities in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
	private final boolean isClient;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	/** Every entity spawned into this world, in order. */
	public final List<class_1297> entities = new ArrayList<>();
	/** Every sound played, as "id@x,y,z". */
	public final List<String> sounds = new ArrayList<>();
	private final class_5455 registryManager;
	protected class_5819 random;

	protected class_1937(boolean isClient, class_5455 registryManager, class_5819 random) {
		this.isClient = isClient;
		this.registryManager = registryManager;
		this.random = random;
	}

	public boolean method_8608() {
		return isClient;
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	public boolean method_8501(class_2338 pos, class_2680 state) {
		blocks.put(pos, state);
		return true;
	}

	public boolean method_8649(class_1297 entity) {
		return entities.add(entity);
	}

	public class_5819 method_8409() {
		return random;
	}

	public class_5455 method_30349() {
		return registryManager;
	}

	public MinecraftServer method_8503() {
		// Always null here, while a server world in the game returns its server.
		return null;
	}

	public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
		sounds.add(sound.id() + "@" + x + "," + y + "," + z);
	}

	/** raycast: walks the ray through the block grid; the first non-air block is hit, else a miss at the end. */
	public class_3965 method_17742(class_3959 ctx) {
		class_243 a = ctx.start;
		double[] s = {a.field_1352, a.field_1351, a.field_1350};
		double[] d = {ctx.end.field_1352 - s[0], ctx.end.field_1351 - s[1], ctx.end.field_1350 - s[2]};
		int[] b = new int[3];
		int[] step = new int[3];
		double[] next = new double[3];
		for (int i = 0; i < 3; i++) {
			b[i] = (int) Math.floor(s[i]);
			step[i] = d[i] > 0 ? 1 : d[i] < 0 ? -1 : 0;
			// The ray fraction at which it crosses the next grid plane on this axis.
			next[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : (step[i] > 0 ? b[i] + 1 - s[i] : s[i] - b[i]) / Math.abs(d[i]);
		}
		for (double t = 0; t <= 1; ) {
			class_2338 pos = new class_2338(b[0], b[1], b[2]);
			// Any non-air block counts as a full cube here, while the game tests the block's
			// shape.
			if (!method_8320(pos).method_26215()) return new class_3965(new class_243(s[0] + d[0] * t, s[1] + d[1] * t, s[2] + d[2] * t), pos, false);
			int i = next[0] <= next[1] ? (next[0] <= next[2] ? 0 : 2) : (next[1] <= next[2] ? 1 : 2);
			t = next[i];
			b[i] += step[i];
			next[i] += 1 / Math.abs(d[i]);
		}
		return new class_3965(ctx.end, class_2338.method_49637(ctx.end.field_1352, ctx.end.field_1351, ctx.end.field_1350), true);
	}
}
