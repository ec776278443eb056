// Stand-in for Minecraft 1.21.5: server/MinecraftServer. Tasks given to execute run on the next tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

public class MinecraftServer {
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	/**
	 * Always queued here; the game runs it at once when called on the server thread.
	 */
	public void execute(Runnable task) {
		tasks.add(task);
	}

	/** One server tick: runs the tasks queued before it. */
	public void tick() {
		for (int n = tasks.size(); n > 0; n--) {
			tasks.poll().run();
		}
	}
}
