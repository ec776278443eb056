package com.talsator.mixin;

import com.talsator.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Return trading_gem instead of emerald when getting items to sell.
 * Hooks getSellItem() and copySellItem() to return gems instead of emeralds.
 */
@Mixin(class_1914.class)
public abstract class TradeOfferGemSellMixin {

    /**
     * Read directly so the overrides below see the stored emerald stack, not a value another hook
     * has already changed.
     */
    @Shadow @Final private class_1799 field_9148; // sellItem
    
    @Inject(method = "getSellItem()Lnet/minecraft/item/ItemStack;", at = @At("HEAD"), cancellable = true)
    private void talsator$getSellItemReturnGem(CallbackInfoReturnable<class_1799> cir) {
        // If selling emeralds, return gem instead with same count
        if (field_9148 != null && !field_9148.method_7960() && field_9148.method_31574(class_1802.field_8687)) {
            // Returns a new gem stack with the emerald count, for example 3 emeralds become 3
            // gems. Other components are not carried over.
            cir.setReturnValue(new class_1799(ModItems.TRADING_GEM, field_9148.method_7947()));
        }
    }
    
    /**
     * copySellItem is overridden too, so the copy matches what getSellItem reports. The stored
     * stack stays emeralds.
     */
    @Inject(method = "copySellItem()Lnet/minecraft/item/ItemStack;", at = @At("HEAD"), cancellable = true)
    private void talsator$copySellItemReturnGem(CallbackInfoReturnable<class_1799> cir) {
        // If selling emeralds, return gem instead with same count
        if (field_9148 != null && !field_9148.method_7960() && field_9148.method_31574(class_1802.field_8687)) {
            cir.setReturnValue(new class_1799(ModItems.TRADING_GEM, field_9148.method_7947()));
        }
    }
}
