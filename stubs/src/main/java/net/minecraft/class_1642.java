// Stand-in for Minecraft 1.21.5: entity/mob/ZombieEntity.
package net.minecraft;

public class class_1642 extends class_1309 {
	public class_1642(class_1937 world) {
		super(world);
		experiencePoints = 5;
	}

	/** Scene setup: the experience this mob drops. */
	public void setExperiencePoints(int experiencePoints) {
		this.experiencePoints = experiencePoints;
	}
}
