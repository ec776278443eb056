/*
 * Forces canInsert to return true for ModItems.TRADING_GEM stacks aimed at slot index 0 or 1 of a
 * class_1725 inventory. Other items, inventories and indices keep the original canInsert result.
 */
package com.talsator.mixin;

import com.talsator.ModItems;

import net.minecraft.class_1263;
import net.minecraft.class_1725;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1735.class)
public abstract class MerchantScreenHandlerPaymentSlotGemInsertMixin {

	@Shadow
	@Final
	public class_1263 field_7871;

	@Shadow
	@Final
	public int field_7875;

	@Inject(method = "canInsert(Lnet/minecraft/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true)
	private void talsator$canInsertTradingGem(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
		if (stack == null || stack.method_7960()) return;
		if (!stack.method_31574(ModItems.TRADING_GEM)) return;

		if (!talsator$isMerchantInventory(this.field_7871)) return;
		// Only acceptance is forced here. For any other index the original canInsert still
		// decides, so this hook never refuses a gem.
		if (this.field_7875 == 0 || this.field_7875 == 1) {
			cir.setReturnValue(true);
		}
	}

	@Unique
	private static boolean talsator$isMerchantInventory(class_1263 inv) {
		if (inv == null) return false;
		// Matched by type, since class names are remapped in an installed game.
		return inv instanceof class_1725;
	}
}
