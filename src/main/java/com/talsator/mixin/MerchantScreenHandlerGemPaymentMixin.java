/*
 * Intercepts quickMove in class_1728 so that a ModItems.TRADING_GEM stack in a slot at index 3 or
 * above goes into the index range 0 to 2 through the handler's insertItem. The helpers reach the
 * slot list and insertItem by casting this handler to ScreenHandlerAccessInvoker. Other stacks,
 * and gem stacks that insertItem could not move at all, fall through to the original quickMove.
 */
package com.talsator.mixin;

import com.talsator.ModItems;

import net.minecraft.class_1657;
import net.minecraft.class_1728;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1728.class)
public abstract class MerchantScreenHandlerGemPaymentMixin {

	@Unique
	private ScreenHandlerAccessInvoker talsator$access() {
		return (ScreenHandlerAccessInvoker) (Object) this;
	}

	@Unique
	private class_2371<class_1735> talsator$slots() {
		return talsator$access().talsator$getSlots();
	}

	@Unique
	private class_1735 talsator$getSlot(int index) {
		return ((class_1728) (Object) this).method_7611(index);
	}

	@Unique
	private boolean talsator$insertItem(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
		return talsator$access().talsator$invokeInsertItem(stack, startIndex, endIndex, fromLast);
	}

	@Unique
	private static boolean talsator$isGem(class_1799 stack) {
		return stack != null && !stack.method_7960() && stack.method_31574(ModItems.TRADING_GEM);
	}

	@Inject(method = "quickMove", at = @At("HEAD"), cancellable = true)
	private void talsator$quickMoveTreatGemsLikeEmeralds(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
		class_2371<class_1735> slots = talsator$slots();
		if (slots == null) return;
		if (slotIndex < 0 || slotIndex >= slots.size()) return;

		// Slots 0-2 are the merchant's own slots; leave them to vanilla handling.
		if (slotIndex < 3) {
			return;
		}

		class_1735 clicked = talsator$getSlot(slotIndex);
		if (!clicked.method_7681()) return;
		class_1799 stackInSlot = clicked.method_7677();
		if (!talsator$isGem(stackInSlot)) return;

		// The copy is taken before insertion, because the emptiness check below shows that
		// insertItem changes stackInSlot itself. The copy becomes the value quickMove returns.
		class_1799 original = stackInSlot.method_7972();
		// Move gems into the two payment slots.
		boolean moved = talsator$insertItem(stackInSlot, 0, 2, false);
		if (!moved) return;

		// A stack that now reports method_7960 is replaced in the slot with class_1799.field_8037.
		// A partial move only calls method_7668 on the slot.
		if (stackInSlot.method_7960()) {
			clicked.method_53512(class_1799.field_8037);
		} else {
			clicked.method_7668();
		}

		cir.setReturnValue(original);
		cir.cancel();
	}
}
