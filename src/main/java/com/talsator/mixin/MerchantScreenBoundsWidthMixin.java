/*
 * Overrides isClickOutsideBounds for class_492 instances only, so the area counted as inside the
 * screen reaches TALSATOR_EXTRA_RIGHT_BOUNDS pixels further right. Other class_465 screens return
 * early and keep the original check.
 */
package com.talsator.mixin;

import net.minecraft.class_465;
import net.minecraft.class_492;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_465.class)
public abstract class MerchantScreenBoundsWidthMixin {

	@Unique
	private static final int TALSATOR_EXTRA_RIGHT_BOUNDS = 40;

	@Shadow
	protected int field_2776;

	@Shadow
	protected int field_2800;

	@Shadow
	protected int field_2792;

	@Shadow
	protected int field_2779;

	@Inject(method = "isClickOutsideBounds(DDIII)Z", at = @At("HEAD"), cancellable = true)
	private void talsator$widenMerchantClickBounds(double mouseX, double mouseY, int left, int top, int button, CallbackInfoReturnable<Boolean> cir) {
		if (!((Object) this instanceof class_492)) return;

		int bx = this.field_2776;
		int by = this.field_2800;
		// Only the right edge is widened. Example: with field_2776 = 100 and field_2792 = 276, any
		// mouseX below 416 counts as inside.
		boolean outside = mouseX < bx
			|| mouseY < by
			|| mouseX >= bx + this.field_2792 + TALSATOR_EXTRA_RIGHT_BOUNDS
			|| mouseY >= by + this.field_2779;
		cir.setReturnValue(outside);
	}
}
