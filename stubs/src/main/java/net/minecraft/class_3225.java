// Stand-in for Minecraft 1.21.5: server/network/ServerPlayerInteractionManager.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3225 {
	private final class_3222 player;

	public class_3225(class_3222 player) {
		this.player = player;
	}

	/** tryBreakBlock: removes the block, drops its loot for the main-hand tool, then Fabric API fires AFTER. */
	public boolean method_14266(class_2338 pos) {
		class_3218 world = (class_3218) player.method_37908();
		class_2680 state = world.method_8320(pos);
		if (state.method_26215()) return false;
		// No BEFORE event fires, so nothing can cancel.
		world.method_8501(pos, class_2246.field_10124.method_9564());
		for (class_1799 stack : class_2248.method_9609(state, world, pos, null, player, player.method_6047())) {
			if (!stack.method_7960()) world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
		}
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
		return true;
	}
}
