package com.talsator.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the living entity's experience-drop calculation through an invoker.
 */
@Mixin(class_1309.class)
public interface LivingEntityExperienceInvoker {
	/**
	 * Calls the entity's own experience-drop calculation for the given server world without
	 * reimplementing it.
	 */
	@Invoker("getExperienceToDrop")
	int talsator$invokeGetExperienceToDrop(class_3218 world);
}
