/*
 * Hides the tooltip of every trade-row button in the merchant screen by cancelling its
 * renderTooltip at entry, so none of the original method body runs.
 */
package com.talsator.mixin;

import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancel vanilla trade-row tooltips (the "Trades" list hover tooltip).
 */
@Mixin(targets = "net.minecraft.client.gui.screen.ingame.MerchantScreen$WidgetButtonPage")
public abstract class MerchantScreenWidgetButtonPageTooltipCancelMixin {
    @Inject(method = "renderTooltip", at = @At("HEAD"), cancellable = true)
    private void talsator$cancelVanillaTradeRowTooltips(class_332 ctx, int mouseX, int mouseY, CallbackInfo ci) {
        ci.cancel();
    }
}
