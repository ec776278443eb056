/*
 * Redirects the point-in-rectangle checks inside class_492's render and drawMouseoverTooltip so
 * small rectangles in the right half of the screen's area are tested 40 pixels further right, the
 * same offset that DrawContextMerchantOverlayShiftMixin applies when drawing. Three redirects
 * cover the call forms named in their targets. Each one picks its x through talsator$shouldShift,
 * runs the check through super.method_2378 and returns that result. A debug line is written at
 * most once every 250 ms.
 */
package com.talsator.mixin;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_492;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Intercept ONLY hover-bounds checks used by MerchantScreen render AND mouseover tooltip.
 * If the checked rect is tiny and lies in the right half of the GUI, its x is shifted by +dX.
 */
@Mixin(class_492.class)
public abstract class MerchantScreenRestockTooltipShiftMixin extends class_465<class_1703> {

    @Unique
    private static final Logger EMERALD_ENHANCEMENTS_LOG = LogManager.getLogger("TalsaTor");

    @Unique
    private static final boolean EMERALD_ENHANCEMENTS_DEBUG_RESTOCK_HOVER = true;

    // Horizontal shift applied to matching hover rects.
    @Unique
    private static final int EMERALD_ENHANCEMENTS_RESTOCK_HOVER_DX = 40;

    /**
     * Wall-clock time of the last debug line written, shared by all screen instances.
     */
    @Unique
    private static long talsator$lastLogMs = 0L;

    /**
     * A mixin that extends a class needs a matching constructor to compile; the body only forwards
     * the arguments.
     */
    protected MerchantScreenRestockTooltipShiftMixin(
            final class_1703 handler,
            final class_1661 inventory,
            final class_2561 title
    ) {
        super(handler, inventory, title);
    }

    @Unique
    private static boolean talsator$shouldLogNow() {
        long now = System.currentTimeMillis();
        // A line is allowed once 250 ms or more have passed, so at most about four lines per
        // second go out across all hooks.
        if (now - talsator$lastLogMs >= 250) { // rate limit: 4 logs/sec max
            talsator$lastLogMs = now;
            return true;
        }
        return false;
    }

    @Unique
    private boolean talsator$shouldShift(int relX, int relY, int w, int h) {
        // Both sides must be at most 12: a 10 x 9 rect qualifies, a 16 x 12 one does not.
        boolean tiny = w <= 12 && h <= 12;
        // x is compared with half of field_2792; if field_2792 were 276, any x from 138 up would
        // count as the right half.
        boolean rightHalf = relX >= this.field_2792 / 2;
        return tiny && rightHalf;
    }

    @Unique
    private void talsator$debugLog(
            final String hook,
            final int origX,
            final int y,
            final int w,
            final int h,
            final int usedX,
            final double mx,
            final double my,
            final boolean hit
    ) {
        // The rate limit is the only gate here, and the bounds check itself has already run
        // whether or not a line is written.
        if (!talsator$shouldLogNow()) return;

        EMERALD_ENHANCEMENTS_LOG.info(
                "[RestockHoverDebug] {} | guiOrigin=({}, {}) bgSize=({}, {}) " +
                        "rect(x={},y={},w={},h={}) usedX={} dxApplied={} " +
                        "mouse=({},{}) hit={}",
                hook,
                this.field_2776, this.field_2800,
                this.field_2792, this.field_2779,
                origX, y, w, h,
                usedX, (usedX - origX),
                mx, my, hit
        );
    }

    // --- Redirects for render + drawMouseoverTooltip (Yarn) ---
    @Redirect(
            method = {"render", "drawMouseoverTooltip"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/screen/ingame/HandledScreen;isPointWithinBounds(IIIIDD)Z"
            ),
            require = 0
    )
    private boolean talsator$redirectBounds_Handled_DD(
            final class_465<?> instance,
            final int x, final int y, final int w, final int h,
            final double mouseX, final double mouseY
    ) {
        // Starts from the unshifted x so the debug line can report the applied delta as usedX
        // minus x.
        int usedX = x;

        if (talsator$shouldShift(x, y, w, h)) {
            usedX += EMERALD_ENHANCEMENTS_RESTOCK_HOVER_DX;
        }

        // The check runs on this screen through super, not on the redirected instance argument,
        // and only x is changed.
        final boolean hit = super.method_2378(usedX, y, w, h, mouseX, mouseY);
        talsator$debugLog("HandledScreen.isPointWithinBounds(DD)", x, y, w, h, usedX, mouseX, mouseY, hit);
        // The returned value replaces the original call's answer in the render and tooltip code.
        return hit;
    }

    // Same, for calls resolved against Screen.isPointWithinBounds.
    @Redirect(
            method = {"render", "drawMouseoverTooltip"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/screen/Screen;isPointWithinBounds(IIIIDD)Z"
            ),
            require = 0
    )
    private boolean talsator$redirectBounds_Screen_DD(
            final class_437 instance,
            final int x, final int y, final int w, final int h,
            final double mouseX, final double mouseY
    ) {
        int usedX = x;

        if (talsator$shouldShift(x, y, w, h)) {
            usedX += EMERALD_ENHANCEMENTS_RESTOCK_HOVER_DX;
        }

        // Same shift and check as the redirect above; only the log label differs.
        final boolean hit = super.method_2378(usedX, y, w, h, mouseX, mouseY);
        talsator$debugLog("Screen.isPointWithinBounds(DD)", x, y, w, h, usedX, mouseX, mouseY, hit);
        return hit;
    }

    @Redirect(
            method = {"render", "drawMouseoverTooltip"},
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/screen/Screen;isPointWithinBounds(IIIIFF)Z"
            ),
            require = 0
    )
    private boolean talsator$redirectBounds_Screen_FF(
            final class_437 instance,
            final int x, final int y, final int w, final int h,
            final float mouseX, final float mouseY
    ) {
        int usedX = x;

        if (talsator$shouldShift(x, y, w, h)) {
            usedX += EMERALD_ENHANCEMENTS_RESTOCK_HOVER_DX;
        }

        // The float mouse coordinates go to the same method_2378 call that the two double
        // redirects use.
        final boolean hit = super.method_2378(usedX, y, w, h, mouseX, mouseY);
        talsator$debugLog("Screen.isPointWithinBounds(FF)", x, y, w, h, usedX, mouseX, mouseY, hit);
        return hit;
    }
}
