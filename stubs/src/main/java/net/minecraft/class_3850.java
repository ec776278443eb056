// Stand-in for Minecraft 1.21.5: village/VillagerData.
package net.minecraft;

public record class_3850(String type, String profession, int level) {
}
