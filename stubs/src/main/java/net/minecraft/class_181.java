// Stand-in for Minecraft 1.21.5: loot/context/LootContextParameters.
package net.minecraft;

public final class class_181 {
	public static final class_169<class_2680> field_1224 = new class_169<>(class_2960.method_60656("block_state"));

	private class_181() {
	}
}
