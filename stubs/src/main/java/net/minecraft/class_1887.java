// Stand-in for Minecraft 1.21.5: enchantment/Enchantment.
package net.minecraft;

public record class_1887(int maxLevel) {
}
