// Stand-in for Minecraft 1.21.5: particle/SimpleParticleType.
package net.minecraft;

public record class_2400(class_2960 id) implements class_2394 {
}
