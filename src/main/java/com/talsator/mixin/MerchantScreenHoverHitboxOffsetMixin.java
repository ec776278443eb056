/*
 * Redirects both isPointWithinBounds overloads called from class_492.render. Each redirect
 * subtracts EMERALD_ENHANCEMENTS_HOVER_X_DELTA from the mouse X only when the tested rectangle
 * passes emh_isTargetRect. Every call, adjusted or not, goes through
 * HandledScreenIsPointWithinBoundsInvoker, so other rectangles get an unchanged result. With
 * require = 0, a missing call site leaves render as it is instead of failing.
 */
package com.talsator.mixin;

import net.minecraft.class_492;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Shifts the hover check in render() for one rectangle that is drawn with an X offset,
 * so its tooltip still appears at the drawn position.
 */
@Mixin(class_492.class)
public abstract class MerchantScreenHoverHitboxOffsetMixin {

	private static final int EMERALD_ENHANCEMENTS_HOVER_X_DELTA = 40;

	private static final Logger LOGGER = LoggerFactory.getLogger("TalsaTor|MerchantHover");

	/*
	 * Expected rectangle of the offset element; position is matched with some tolerance.
	 */
	private static final int EXPECT_X = 186;
	private static final int EXPECT_Y = 35;
	private static final int EXPECT_W = 22;
	private static final int EXPECT_H = 21;

	/**
	 * This flag is shared by both redirects and never reset, so only the first match across either
	 * overload is logged.
	 */
	@Unique
	private static boolean emh_loggedOnce = false;

	@Unique
	private static boolean emh_isTargetRect(int rectX, int rectY, int rectW, int rectH) {
		return rectW == EXPECT_W
			&& rectH == EXPECT_H
			&& Math.abs(rectY - EXPECT_Y) <= 3
			&& Math.abs(rectX - EXPECT_X) <= 8;
	}

	@Redirect(
		method = "render(Lnet/minecraft/client/gui/DrawContext;IIF)V",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/client/gui/screen/ingame/MerchantScreen;isPointWithinBounds(IIIIDD)Z"
		),
		require = 0
	)
	private boolean emh_redirectIsPointWithinBounds_DD(class_492 self, int rectX, int rectY, int rectW, int rectH, double pointX, double pointY) {
		double adjPointX = pointX;

		if (emh_isTargetRect(rectX, rectY, rectW, rectH)) {
			// Moving the point 40 left is the same as testing the rectangle moved 40 right. For
			// example, a mouse at X 230 is tested as 190.
			adjPointX = pointX - EMERALD_ENHANCEMENTS_HOVER_X_DELTA;
			if (!emh_loggedOnce) {
				emh_loggedOnce = true;
				LOGGER.info(
					"Hover redirect active (D,D). Shifting hover for rect=({},{},{},{}) pointX {}->{}",
					rectX, rectY, rectW, rectH, pointX, adjPointX
				);
			}
		}

		return ((HandledScreenIsPointWithinBoundsInvoker) self).talsator$invokeIsPointWithinBounds(rectX, rectY, rectW, rectH, adjPointX, pointY);
	}

	@Redirect(
		method = "render(Lnet/minecraft/client/gui/DrawContext;IIF)V",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/client/gui/screen/ingame/MerchantScreen;isPointWithinBounds(IIIIII)Z"
		),
		require = 0
	)
	private boolean emh_redirectIsPointWithinBounds_II(class_492 self, int rectX, int rectY, int rectW, int rectH, int pointX, int pointY) {
		// The int coordinates are widened to double so both overloads end in the same invoker
		// call.
		double px = pointX;
		double py = pointY;
		double adjPointX = px;

		if (emh_isTargetRect(rectX, rectY, rectW, rectH)) {
			adjPointX = px - EMERALD_ENHANCEMENTS_HOVER_X_DELTA;
			if (!emh_loggedOnce) {
				emh_loggedOnce = true;
				LOGGER.info(
					"Hover redirect active (I,I). Shifting hover for rect=({},{},{},{}) pointX {}->{}",
					rectX, rectY, rectW, rectH, px, adjPointX
				);
			}
		}

		return ((HandledScreenIsPointWithinBoundsInvoker) self).talsator$invokeIsPointWithinBounds(rectX, rectY, rectW, rectH, adjPointX, py);
	}
}
