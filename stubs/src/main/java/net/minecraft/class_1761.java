// Stand-in for Minecraft 1.21.5: item/ItemGroup.
package net.minecraft;

public class class_1761 {
}
