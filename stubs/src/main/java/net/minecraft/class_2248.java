// Stand-in for Minecraft 1.21.5: block/Block.
package net.minecraft;

import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
	private class_2680 defaultState = new class_2680(this, Map.of());

	public class_2248(class_4970.class_2251 settings) {
		super(settings);
	}

	public final class_2680 method_9564() {
		return defaultState;
	}

	protected final void method_9590(class_2680 state) {
		this.defaultState = state;
	}

	@Override
	public class_1792 method_8389() {
		return class_1792.field_8003.getOrDefault(this, class_1802.field_8162);
	}

	/** The block's loot: what breaking this state with the tool drops. Plain blocks drop themselves. */
	protected List<class_1799> getDrops(class_2680 state, class_3218 world, class_1799 tool) {
		class_1792 item = method_8389();
		return item == class_1802.field_8162 ? List.of() : List.of(new class_1799(item));
	}

	/** An ore's loot: count of the item, times vanilla's ore bonus for the tool's Fortune level, rolled on the world's random. */
	protected static List<class_1799> oreDrops(class_3218 world, class_1799 tool, class_1792 item, int count) {
		class_6880<class_1887> fortune = world.method_30349().method_30530(class_7924.field_41265).method_10223(class_1893.field_9130.method_29177()).orElse(null);
		int level = fortune == null ? 0 : class_1890.method_8225(fortune, tool);
		if (level > 0) count *= Math.max(0, world.method_8409().method_43048(level + 2) - 1) + 1;
		return List.of(new class_1799(item, count));
	}

	/**
	 * Ignores pos, block entity and entity, unlike vanilla, which feeds them into the loot table's
	 * context.
	 */
	public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
		return state.method_26204().getDrops(state, world, tool);
	}

	@Override
	public String toString() {
		return "Block{" + class_7923.field_41175.method_10221(this) + "}";
	}
}
