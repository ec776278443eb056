// Stand-in for Minecraft 1.21.5: entity/ItemEntity.
package net.minecraft;

public class class_1542 extends class_1297 {
	private final class_1799 stack;
	public int pickupDelay;

	/**
	 * Sets no random velocity or yaw, unlike Minecraft's constructor.
	 */
	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
		super(world);
		method_5808(x, y, z, 0.0F, 0.0F);
		this.stack = stack;
	}

	public class_1799 method_6983() {
		return stack;
	}

	public void method_6988() {
		this.pickupDelay = 10;
	}
}
