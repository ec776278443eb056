/*
 * Lets a trading gem stand in for an emerald when a trade offer checks and takes the player's
 * payment. Both injections act only when some required stack is an emerald and some offered stack
 * is a gem. In that case, each offered stack is checked against the required stack in the same
 * position by a shared helper. On success, matching returns true, and depletion shrinks each
 * offered stack by the required count and returns true; both skip the original method. Otherwise
 * the original logic runs.
 */
package com.talsator.mixin;

import com.talsator.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Treat trading_gem as an emerald substitute for trade matching and consumption.
 */
public final class TradeOfferGemBuyItemsMixins {

    @Mixin(class_1914.class)
    public abstract static class TradeOfferMixin {
        @Unique
        private static boolean talsator$isEmeraldOrGem(class_1799 stack) {
            if (stack == null || stack.method_7960()) {
                return false;
            }
            return stack.method_31574(class_1802.field_8687)
                    || stack.method_31574(ModItems.TRADING_GEM);
        }

        /**
         * An empty requirement always passes. Required 5 emeralds against 7 gems gives true, and
         * against 4 gems gives false. A requirement that is not an emerald needs an equal stack by
         * the library comparison, with at least its count.
         */
        @Unique
        private static boolean talsator$matchesRequired(class_1799 required, class_1799 offered) {
            if (required == null || required.method_7960()) {
                return true;
            }
            if (offered == null || offered.method_7960()) {
                return false;
            }

            if (required.method_31574(class_1802.field_8687)) {
                return talsator$isEmeraldOrGem(offered)
                        && offered.method_7947() >= required.method_7947();
            }

            return class_1799.method_31577(required, offered)
                    && offered.method_7947() >= required.method_7947();
        }

        @Inject(method = "matchesBuyItems", at = @At("HEAD"), cancellable = true)
        private void talsator$allowGemAsEmeraldInMatching(
                class_1799 firstOffered,
                class_1799 secondOffered,
                CallbackInfoReturnable<Boolean> cir
        ) {
            class_1914 self = (class_1914) (Object) this;

            class_1799 requiredFirst = self.method_19272();
            class_1799 requiredSecond = self.method_8247();

            boolean emeraldInRequirement = (requiredFirst != null && requiredFirst.method_31574(class_1802.field_8687))
                    || (requiredSecond != null && requiredSecond.method_31574(class_1802.field_8687));

            boolean gemInOffer = (firstOffered != null && firstOffered.method_31574(ModItems.TRADING_GEM))
                    || (secondOffered != null && secondOffered.method_31574(ModItems.TRADING_GEM));

            // Without both an emerald requirement and a gem offer, the original method decides, so
            // trades without gems behave as before.
            if (!emeraldInRequirement || !gemInOffer) {
                return;
            }

            boolean firstOk = talsator$matchesRequired(requiredFirst, firstOffered);
            boolean secondOk = talsator$matchesRequired(requiredSecond, secondOffered);

            // A failed match is not forced to false; the original method then runs and decides.
            if (firstOk && secondOk) {
                cir.setReturnValue(true);
            }
        }

        /**
         * Repeats the matching test, so depletion bypasses the original logic only for trades that
         * the gem rule itself accepts.
         */
        @Inject(method = "depleteBuyItems", at = @At("HEAD"), cancellable = true)
        private void talsator$consumeGemAsEmerald(
                class_1799 firstOffered,
                class_1799 secondOffered,
                CallbackInfoReturnable<Boolean> cir
        ) {
            class_1914 self = (class_1914) (Object) this;

            class_1799 requiredFirst = self.method_19272();
            class_1799 requiredSecond = self.method_8247();

            boolean emeraldInRequirement = (requiredFirst != null && requiredFirst.method_31574(class_1802.field_8687))
                    || (requiredSecond != null && requiredSecond.method_31574(class_1802.field_8687));

            boolean gemInOffer = (firstOffered != null && firstOffered.method_31574(ModItems.TRADING_GEM))
                    || (secondOffered != null && secondOffered.method_31574(ModItems.TRADING_GEM));

            if (!emeraldInRequirement || !gemInOffer) {
                return;
            }

            boolean firstOk = talsator$matchesRequired(requiredFirst, firstOffered);
            boolean secondOk = talsator$matchesRequired(requiredSecond, secondOffered);

            // A true result for a non-empty requirement means the offered stack is non-null and
            // non-empty, so the shrinks below cannot hit null; requiring 5 emeralds from 7 gems
            // leaves 2 gems.
            if (firstOk && secondOk) {
                if (requiredFirst != null && !requiredFirst.method_7960()) {
                    firstOffered.method_7934(requiredFirst.method_7947());
                }
                if (requiredSecond != null && !requiredSecond.method_7960()) {
                    secondOffered.method_7934(requiredSecond.method_7947());
                }
                // Returning here skips the original depleteBuyItems, so the stacks are shrunk only
                // once.
                cir.setReturnValue(true);
            }
        }
    }

}
