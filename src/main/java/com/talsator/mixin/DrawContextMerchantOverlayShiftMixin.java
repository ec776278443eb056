/*
 * Injects at the head of three drawGuiTexture overloads on class_332 and, only while the current
 * screen is a class_492, moves the villager experience-bar and villager scroll textures 40 pixels
 * to the right. Each hook cancels the original call and invokes the same overload again with the
 * shifted x. The static talsator$redrawingOverlay flag guards that nested call so it passes
 * through unchanged. All other textures and screens continue down the normal path, and each shift
 * is logged until a shared budget of 600 lines is used up.
 */
package com.talsator.mixin;

import java.util.function.Function;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_492;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Shift villager overlay ONLY on the MerchantScreen (container/villager).
 *
 * Behavior:
 * - If current screen is MerchantScreen: cancel vanilla draw, re-draw the same texture shifted by +dX.
 * - If not in MerchantScreen: do nothing (vanilla path continues).
 *
 * Logs once per call until LOG_BUDGET.
 */
@Mixin(class_332.class)
public abstract class DrawContextMerchantOverlayShiftMixin {

    @Unique
    private static final Logger LOGGER = LogManager.getLogger("TalsaTor|MerchantOverlayShift");

    // Shift amounts (adjust as needed)
    @Unique private static final int XP_BAR_DX = 40;      // XP progress bar (container/villager/experience_*)
    @Unique private static final int SCROLLBAR_DX = 40;   // scrollbar

    /**
     * logCounter is never reset in this class, so after 600 shifted draws across all three hooks
     * no more lines are written.
     */
    @Unique private static final int LOG_BUDGET = 600;
    @Unique private static int logCounter = 0;

    /**
     * Reentrancy guard: it is set just before the shifted redraw and cleared in finally, so the
     * nested call sees it and returns, and an exception in the redraw cannot leave it set. Being
     * static, it is shared by every instance and all three hooks.
     */
    @Unique
    private static boolean talsator$redrawingOverlay = false;

    @Unique
    private static boolean talsator$isInMerchantScreen() {
        // A null client is treated as not being on the merchant screen.
        class_310 client = class_310.method_1551();
        if (client == null) return false;
        return client.field_1755 instanceof class_492;
    }

    @Unique
    private static boolean talsator$isXpBarTexture(class_2960 id) {
        if (id == null) return false;
        String path = id.method_12832();
        if (path == null) return false;

        // Typical: minecraft:container/villager/experience_0
        return path.contains("container/villager/experience");
    }

    @Unique
    private static boolean talsator$isScrollbarTexture(class_2960 id) {
        if (id == null) return false;
        String path = id.method_12832();
        if (path == null) return false;

        // Any villager container texture whose path mentions "scroll".
        if (!path.contains("container/villager")) return false;

        // The path must contain both the villager container prefix and "scroll".
        return path.contains("scroll");
    }

    @Unique
    private static int talsator$getDxForTexture(class_2960 id) {
        // The experience test runs first; a texture matching neither test gets 0, which the hooks
        // treat as leave untouched.
        if (talsator$isXpBarTexture(id)) return XP_BAR_DX;
        if (talsator$isScrollbarTexture(id)) return SCROLLBAR_DX;
        return 0;
    }

    @Unique
    private static void talsator$logOncePerCall(String kind, class_2960 id, String details) {
        if (logCounter >= LOG_BUDGET) return;

        logCounter++;
        // Logs every shifted call, not just one per texture, until the budget runs out.
        LOGGER.info("MerchantOverlayShift[{}]: kind={}, id={}, {}", logCounter, kind, id, details);
    }

    // --- drawGuiTexture(..., Identifier, int x, int y, int w, int h) ---
    @Inject(
            method = "drawGuiTexture(Ljava/util/function/Function;Lnet/minecraft/util/Identifier;IIII)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void talsator$shiftOverlay_drawGuiTexture_basic(
            Function<class_2960, class_1921> renderLayers,
            class_2960 id,
            int x, int y, int w, int h,
            CallbackInfo ci
    ) {
        // This is the nested redraw from this same hook, so the original method runs with the
        // coordinates already shifted.
        if (talsator$redrawingOverlay) return;

        // Only shift in MerchantScreen
        if (!talsator$isInMerchantScreen()) return;

        int dx = talsator$getDxForTexture(id);
        // Unmatched textures return before cancelling, so the original method draws them at their
        // own position.
        if (dx == 0) return;

        talsator$logOncePerCall(
                "SHIFT(drawGuiTexture(Fn,Id,x,y,w,h))",
                id,
                "x=" + x + ", y=" + y + ", w=" + w + ", h=" + h + ", dx=" + dx
        );

        // Cancel first, then redraw with x + dx: for example, x = 100 becomes 140, while y, w and
        // h stay unchanged.
        ci.cancel();
        talsator$redrawingOverlay = true;
        try {
            ((class_332) (Object) this).method_52706(renderLayers, id, x + dx, y, w, h);
        } finally {
            talsator$redrawingOverlay = false;
        }
    }

    // --- drawGuiTexture(..., Identifier, int x, int y, int w, int h, int color) ---
    @Inject(
            method = "drawGuiTexture(Ljava/util/function/Function;Lnet/minecraft/util/Identifier;IIIII)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void talsator$shiftOverlay_drawGuiTexture_color(
            Function<class_2960, class_1921> renderLayers,
            class_2960 id,
            int x, int y, int w, int h,
            int color,
            CallbackInfo ci
    ) {
        // Same guard, screen check and texture match as the basic overload.
        if (talsator$redrawingOverlay) return;

        if (!talsator$isInMerchantScreen()) return;

        int dx = talsator$getDxForTexture(id);
        if (dx == 0) return;

        talsator$logOncePerCall(
                "SHIFT(drawGuiTexture(Fn,Id,x,y,w,h,color))",
                id,
                "x=" + x + ", y=" + y + ", w=" + w + ", h=" + h + ", color=" + color + ", dx=" + dx
        );

        // Same cancel-and-redraw sequence as the basic overload, with the color passed through
        // unchanged.
        ci.cancel();
        talsator$redrawingOverlay = true;
        try {
            ((class_332) (Object) this).method_52707(renderLayers, id, x + dx, y, w, h, color);
        } finally {
            talsator$redrawingOverlay = false;
        }
    }

    // --- drawGuiTexture(..., Identifier, int textureWidth, int textureHeight, u, v, screenX, screenY, regionW, regionH) ---
    @Inject(
            method = "drawGuiTexture(Ljava/util/function/Function;Lnet/minecraft/util/Identifier;IIIIIIII)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void talsator$shiftOverlay_drawGuiTexture_uv(
            Function<class_2960, class_1921> renderLayers,
            class_2960 id,
            int textureWidth, int textureHeight,
            int u, int v,
            int screenX, int screenY,
            int regionW, int regionH,
            CallbackInfo ci
    ) {
        // Same guard and checks as the other two hooks.
        if (talsator$redrawingOverlay) return;

        if (!talsator$isInMerchantScreen()) return;

        int dx = talsator$getDxForTexture(id);
        if (dx == 0) return;

        talsator$logOncePerCall(
                "SHIFT(drawGuiTexture(Fn,Id,a,b,u,v,screenX,screenY,regionW,regionH))",
                id,
                "a=" + textureWidth + ", b=" + textureHeight +
                ", u=" + u + ", v=" + v +
                ", screenX=" + screenX + ", screenY=" + screenY +
                ", regionW=" + regionW + ", regionH=" + regionH +
                ", dx=" + dx
        );

        // Only screenX moves; the texture size and u, v still select the same region of the
        // sprite, so that region is drawn 40 pixels further right.
        ci.cancel();
        talsator$redrawingOverlay = true;
        try {
            ((class_332) (Object) this).method_52708(
                    renderLayers, id,
                    textureWidth, textureHeight,
                    u, v,
                    screenX + dx, screenY,
                    regionW, regionH
            );
        } finally {
            talsator$redrawingOverlay = false;
        }
    }
}
