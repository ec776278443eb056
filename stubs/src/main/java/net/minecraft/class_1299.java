// Stand-in for Minecraft 1.21.5: entity/EntityType.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Function;

public final class class_1299<T extends class_1297> {
	public static final class_1299<class_1641> field_6054 = new class_1299<>(class_1641::new);

	private final Function<class_1937, T> factory;

	private class_1299(Function<class_1937, T> factory) {
		this.factory = factory;
	}

	/** create: a new entity at the position, not yet added to the world. */
	public T method_5888(class_3218 world, Consumer<T> afterConsumer, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {
		T entity = factory.apply(world);
		// alignPosition and invertY are ignored, and yaw is always zero; Minecraft gives a random
		// yaw.
		entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
		if (afterConsumer != null) afterConsumer.accept(entity);
		return entity;
	}
}
