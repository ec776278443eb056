// Stand-in for Minecraft 1.21.5: entity/ExperienceOrbEntity.
package net.minecraft;

public class class_1303 extends class_1297 {
	private static final int[] ORB_SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
	private final int amount;

	public class_1303(class_1937 world, double x, double y, double z, int amount) {
		super(world);
		method_5808(x, y, z, 0.0F, 0.0F);
		this.amount = amount;
	}

	public int method_5919() {
		return amount;
	}

	/** roundToOrbSize: the largest orb size that fits in the amount. */
	public static int method_5918(int value) {
		for (int size : ORB_SIZES) {
			if (value >= size) return size;
		}
		return 1;
	}

	/** spawn: orbs worth the amount, split into orb sizes. */
	public static void method_31493(class_3218 world, class_243 pos, int amount) {
		while (amount > 0) {
			int size = method_5918(amount);
			amount -= size;
			// Always spawns a new orb; Minecraft first tries to merge into a nearby orb.
			world.method_8649(new class_1303(world, pos.field_1352, pos.field_1351, pos.field_1350, size));
		}
	}
}
