/*
 * Mixin accessor that exposes four int fields of class_465 as getters on any instance: x, y,
 * backgroundWidth and backgroundHeight.
 */
package com.talsator.mixin;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface HandledScreenOriginAccessor {
	@Accessor("x")
	int talsator$getGuiLeft();

	@Accessor("y")
	int talsator$getGuiTop();

	@Accessor("backgroundWidth")
	int talsator$getBackgroundWidth();

	@Accessor("backgroundHeight")
	int talsator$getBackgroundHeight();
}
