// Stand-in for Minecraft 1.21.5: server/world/ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/**
 * Particle bursts return the count asked for, unlike Minecraft, which returns how many players the
 * burst was sent to.
 */
public class class_3218 extends class_1937 {
	private final MinecraftServer server;
	/** Every particle burst spawned, as "id x count@x,y,z". */
	public final List<String> particles = new ArrayList<>();

	public class_3218(MinecraftServer server, class_5455 registryManager, class_5819 random) {
		super(false, registryManager, random);
		this.server = server;
	}

	@Override
	public MinecraftServer method_8503() {
		return server;
	}

	public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(particle + " x" + count + "@" + x + "," + y + "," + z);
		return count;
	}
}
