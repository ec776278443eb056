// Stand-in for Minecraft 1.21.5: particle/ParticleEffect.
package net.minecraft;

public interface class_2394 {
}
