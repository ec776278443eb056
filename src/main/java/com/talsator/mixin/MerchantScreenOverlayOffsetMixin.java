package com.talsator.mixin;

import net.minecraft.class_492;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Shifts foreground label text of the merchant screen right by EMERALD_ENHANCEMENTS_LABELS_X_DELTA.
 */
@Mixin(class_492.class)
public final class MerchantScreenOverlayOffsetMixin {

	private static final Logger LOGGER = LoggerFactory.getLogger("TalsaTor|MerchantOverlayText");

	/*
	 * Adjust if "Inventory" / trade count labels are still not aligned.
	 */
	private static final int EMERALD_ENHANCEMENTS_LABELS_X_DELTA = 40;

	// Debug switch for text logging; currently not read.
	private static final boolean EMERALD_ENHANCEMENTS_DEBUG_LOG_TEXT = true;

	@ModifyArgs(
		method = "drawForeground(Lnet/minecraft/client/gui/DrawContext;II)V",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/client/gui/DrawContext;drawText(Lnet/minecraft/client/font/TextRenderer;Lnet/minecraft/text/Text;IIIZ)I"
		),
		require = 0,
		expect = 0
	)
	private void talsator$offsetMerchantForegroundText(Args args) {
		// Argument 2 is x and 3 is y in the drawText call being targeted.
		int x = args.get(2);
		int y = args.get(3);

		// Text drawn at x <= 80 stays in place.
		if (x <= 80) {
			return;
		}

		args.set(2, x + EMERALD_ENHANCEMENTS_LABELS_X_DELTA);

		LOGGER.debug(
			"MerchantOverlayText: drawForeground drawText shifted x {}->{} (delta {}), y={}",
			x,
			x + EMERALD_ENHANCEMENTS_LABELS_X_DELTA,
			EMERALD_ENHANCEMENTS_LABELS_X_DELTA,
			y
		);
	}
}
