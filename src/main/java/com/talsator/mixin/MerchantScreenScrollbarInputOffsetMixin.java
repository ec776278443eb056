/*
 * Moves the hit-test rectangle of the merchant screen's scrollbar to the right, so that mouse
 * input lines up with a scrollbar drawn further right. Two injections rewrite the first argument
 * of the isPointWithinBounds calls inside mouseClicked and mouseDragged. They do this only when a
 * shared helper recognises the rectangle by its size and position, and every other bounds check
 * passes through unchanged. Both handlers count against one static counter, so their combined log
 * output stops after a fixed number of lines.
 */
package com.talsator.mixin;

import net.minecraft.class_492;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Offset merchant trade screen scrollbar input handling by the widget shift.
 */
@Mixin(class_492.class)
public abstract class MerchantScreenScrollbarInputOffsetMixin {

    @Unique
    private static final Logger LOGGER = LogManager.getLogger("TalsaTor|MerchantScrollbarInputShift");

    /**
     * Pixels added to the rectangle's x; a matched x of 94 becomes 134.
     */
    @Unique
    private static final int SCROLLBAR_DX = 40;

    @Unique
    private static final int LOG_BUDGET = 100;

    /**
     * Shared by both handlers and never reset, so logging stops for good once 100 rewrites have
     * been logged across clicks and drags together.
     */
    @Unique
    private static int logCounter = 0;

    /**
     * Recognises the scrollbar rectangle by exact size and a window for its corner: (94, 18, 6,
     * 27) passes, while (94, 18, 6, 140) or (40, 18, 6, 27) fails and keeps its own x.
     */
    @Unique
    private static boolean talsator$isScrollbarBounds(int boundsX, int boundsY, int boundsW, int boundsH) {
        // Be strict enough that we don't accidentally offset other logic.
        if (boundsW <= 0 || boundsH <= 0) return false;
        // Only widths 6 or 7 and heights 27 or 28 survive the next two checks, so these broader
        // range tests never reject anything those would accept.
        if (boundsW > 12 || boundsH < 20 || boundsH > 200) return false;
        if (!(boundsW == 6 || boundsW == 7)) return false;
        if (!(boundsH == 27 || boundsH == 28)) return false;

        // We care about the region around the scrollbar handle.
        return boundsX >= 80 && boundsX <= 130 && boundsY >= 5 && boundsY <= 80;
    }

    /**
     * With require = 0 the game still loads if no matching call is found; arguments 0 to 3 are the
     * rectangle, and the mouse coordinates are left as they are.
     */
    @ModifyArgs(
            method = "mouseClicked(DDI)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screen/ingame/MerchantScreen;isPointWithinBounds(IIIIDD)Z"),
            require = 0
    )
    private void talsator$offsetScrollbarHitbox_mouseClicked(Args args) {
        int boundsX = args.get(0);
        int boundsY = args.get(1);
        int boundsW = args.get(2);
        int boundsH = args.get(3);

        if (!talsator$isScrollbarBounds(boundsX, boundsY, boundsW, boundsH)) return;

        // Only x changes, so the hit area keeps its size and vertical place.
        args.set(0, boundsX + SCROLLBAR_DX);

        if (logCounter < LOG_BUDGET) {
            logCounter++;
            LOGGER.info("MerchantScrollbarInputShift[{}]: mouseClicked boundsX {} -> {} (y={}, w={}, h={})",
                    logCounter, boundsX, boundsX + SCROLLBAR_DX, boundsY, boundsW, boundsH);
        }
    }

    /**
     * Applies the same rewrite during drags, so dragging is tested against the same shifted
     * rectangle as clicking.
     */
    @ModifyArgs(
            method = "mouseDragged(DDIDD)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screen/ingame/MerchantScreen;isPointWithinBounds(IIIIDD)Z"),
            require = 0
    )
    private void talsator$offsetScrollbarHitbox_mouseDragged(Args args) {
        int boundsX = args.get(0);
        int boundsY = args.get(1);
        int boundsW = args.get(2);
        int boundsH = args.get(3);

        if (!talsator$isScrollbarBounds(boundsX, boundsY, boundsW, boundsH)) return;

        args.set(0, boundsX + SCROLLBAR_DX);

        if (logCounter < LOG_BUDGET) {
            logCounter++;
            LOGGER.info("MerchantScrollbarInputShift[{}]: mouseDragged boundsX {} -> {} (y={}, w={}, h={})",
                    logCounter, boundsX, boundsX + SCROLLBAR_DX, boundsY, boundsW, boundsH);
        }
    }
}
