// Stand-in for Minecraft 1.21.5: entity/SpawnReason.
package net.minecraft;

public enum class_3730 {
	field_16468
}
