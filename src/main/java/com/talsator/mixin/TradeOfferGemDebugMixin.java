/*
 * Logs trade-offer payment checks and payment taking when a trading gem is among the offered
 * stacks, with one line at entry and one at exit. The exit lines add the returned boolean. For
 * depletion, they also show the stacks after any shrinking. The matching hooks recheck for a gem
 * at exit, while depletion stores its entry check in an instance field. No hook cancels or changes
 * the call.
 */
package com.talsator.mixin;

import com.talsator.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Debug logging for trade offers.
 * Logs matchesBuyItems + depleteBuyItems when either offered item is a trading gem.
 */
@Mixin(class_1914.class)
public abstract class TradeOfferGemDebugMixin {

    @Unique
    private static final Logger EH_LOG = LoggerFactory.getLogger("TalsaTor|GemTradeOffer");

    /**
     * Same format as the click logger: "null", "EMPTY", or registry id with " x" and count.
     */
    @Unique
    private static String eh$stackStr(class_1799 s) {
        if (s == null) return "null";
        if (s.method_7960()) return "EMPTY";
        return class_7923.field_41178.method_10221(s.method_7909()) + " x" + s.method_7947();
    }

    @Unique
    private static boolean eh$isGem(class_1799 s) {
        return s != null
                && !s.method_7960()
                && s.method_31574(ModItems.TRADING_GEM);
    }

    @Inject(method = "matchesBuyItems", at = @At("HEAD"))
    private void eh$matchesHead(class_1799 first, class_1799 second, CallbackInfoReturnable<Boolean> cir) {
        if (!(eh$isGem(first) || eh$isGem(second))) return;
        EH_LOG.info("[EH][Offer][matchesBuyItems][HEAD] first={} second={}", eh$stackStr(first), eh$stackStr(second));
    }

    /**
     * Rechecks the stacks for a gem instead of storing the entry result, and reads the returned
     * boolean from cir.
     */
    @Inject(method = "matchesBuyItems", at = @At("RETURN"))
    private void eh$matchesRet(class_1799 first, class_1799 second, CallbackInfoReturnable<Boolean> cir) {
        if (!(eh$isGem(first) || eh$isGem(second))) return;
        EH_LOG.info("[EH][Offer][matchesBuyItems][RET ] result={} first={} second={}",
                cir.getReturnValue(), eh$stackStr(first), eh$stackStr(second));
    }

    /**
     * Written at every depletion entry and read at that call's exit.
     */
    @Unique
    private boolean talsator$depleteHadGem;

    /**
     * Assigns the flag on every call, gem or not, so a true left by an earlier call cannot make a
     * call without gems log its exit.
     */
    @Inject(method = "depleteBuyItems", at = @At("HEAD"))
    private void eh$depleteHead(class_1799 first, class_1799 second, CallbackInfoReturnable<Boolean> cir) {
        talsator$depleteHadGem = eh$isGem(first) || eh$isGem(second);
        if (!talsator$depleteHadGem) return;
        EH_LOG.info("[EH][Offer][depleteBuyItems][HEAD] first={} second={}", eh$stackStr(first), eh$stackStr(second));
    }

    /**
     * The logged stacks reflect any shrinking that depletion did to them; the gem check is the one
     * made at HEAD, since depletion may have emptied the gem stack.
     */
    @Inject(method = "depleteBuyItems", at = @At("RETURN"))
    private void eh$depleteRet(class_1799 first, class_1799 second, CallbackInfoReturnable<Boolean> cir) {
        if (!talsator$depleteHadGem) return;
        EH_LOG.info("[EH][Offer][depleteBuyItems][RET ] result={} first={} second={}",
                cir.getReturnValue(), eh$stackStr(first), eh$stackStr(second));
    }
}
