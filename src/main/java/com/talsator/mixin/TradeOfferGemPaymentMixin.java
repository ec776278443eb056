package com.talsator.mixin;

import com.talsator.ModItems;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_6880;
import net.minecraft.class_9306;
import net.minecraft.class_9329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Accept trading_gem as a payment for emerald trades.
 */
@Mixin(class_9306.class)
public abstract class TradeOfferGemPaymentMixin {

    @Shadow
    public abstract class_6880<class_1792> comp_2424();

    @Shadow
    public abstract class_9329 comp_2426();

    @Inject(method = "matches(Lnet/minecraft/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true)
    private void talsator$acceptGemsForEmeraldTrades(
            class_1799 stack,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // An empty or null stack falls through to the normal match.
        if (stack == null || stack.method_7960()) return;

        // If trade uses emeralds and gem is in stack, allow it
        if (comp_2424().comp_349() == class_1802.field_8687) {
            if (stack.method_31574(ModItems.TRADING_GEM)) {
                // The trade's component requirements must still match the gem stack
                if (comp_2426().method_57868(stack)) {
                    cir.setReturnValue(true);
                }
            }
        }
    }
}
