// Stand-in for Minecraft 1.21.5: block/entity/BlockEntity.
package net.minecraft;

public abstract class class_2586 {
}
