// Stand-in for Minecraft 1.21.5: entity/passive/VillagerEntity.
package net.minecraft;

public class class_1646 extends class_1309 implements class_3851 {
	private class_3850 villagerData = new class_3850("plains", "none", 1);

	public class_1646(class_1937 world) {
		super(world);
	}

	@Override
	public void method_7195(class_3850 data) {
		this.villagerData = data;
	}

	@Override
	public class_3850 method_7231() {
		return villagerData;
	}

	/**
	 * Adds nothing to the base; Minecraft's villager does more on death.
	 */
	@Override
	public void method_6078(class_1282 source) {
		super.method_6078(source);
	}
}
