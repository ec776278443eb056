/*
 * Hooks the constructor of the trade row button nested in MerchantScreen and adds a fixed amount
 * to whatever width the constructor set.
 */
package com.talsator.mixin;

import net.minecraft.class_339;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Widens each trade row button by TALSATOR_TRADE_ROW_EXTRA_WIDTH after it is constructed.
 */
@Mixin(targets = "net.minecraft.client.gui.screen.ingame.MerchantScreen$WidgetButtonPage")
public abstract class MerchantScreenPanelWidthMixin {

	private static final int TALSATOR_TRADE_ROW_EXTRA_WIDTH = 40;

	@Inject(method = "<init>", at = @At("RETURN"))
	private void talsator$extendTradeRowButtonWidth(CallbackInfo ci) {
		class_339 self = (class_339) (Object) this;
		// This runs once per button, at constructor return, so a width of 88 becomes 128.
		self.method_25358(self.method_25368() + TALSATOR_TRADE_ROW_EXTRA_WIDTH);
	}
}
