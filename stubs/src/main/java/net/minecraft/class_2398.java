// Stand-in for Minecraft 1.21.5: particle/ParticleTypes, the one the mod names.
package net.minecraft;

public final class class_2398 {
	public static final class_2400 field_11220 = new class_2400(class_2960.method_60656("angry_villager"));

	private class_2398() {
	}
}
