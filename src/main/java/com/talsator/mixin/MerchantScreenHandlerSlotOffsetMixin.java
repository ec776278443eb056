/*
 * After each class_1728 is constructed, walks its slot list and moves every slot's stored position
 * by a fixed delta through SlotPositionAccessor, logging each step. Slots whose inventory is a
 * class_1661 get the player deltas, and all other slots get the merchant deltas. With the current
 * constants both groups move 40 right and 0 down, so the whole slot grid shifts together. A
 * summary of counts is logged at the end.
 */
package com.talsator.mixin;

import net.minecraft.class_1661;
import net.minecraft.class_1728;
import net.minecraft.class_1735;
import net.minecraft.class_2371;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1728.class)
public final class MerchantScreenHandlerSlotOffsetMixin {

	private static final Logger LOGGER = LoggerFactory.getLogger("TalsaTor|MerchantSlots");

	/*
	 * Offsets applied to player inventory slots and to merchant/payment slots.
	 */
	private static final int EMERALD_ENHANCEMENTS_PLAYER_INV_X_DELTA = 40;
	/**
	 * A Y delta of 0 keeps slots on their rows. A group whose X and Y deltas are both 0 is not
	 * moved at all.
	 */
	private static final int EMERALD_ENHANCEMENTS_PLAYER_INV_Y_DELTA = 0;

	private static final int EMERALD_ENHANCEMENTS_MERCHANT_SLOTS_X_DELTA = 40;
	private static final int EMERALD_ENHANCEMENTS_MERCHANT_SLOTS_Y_DELTA = 0;

	@Inject(method = "<init>", at = @At("RETURN"))
	private void talsator$shiftPlayerInventorySlotsAfterInit(CallbackInfo ci) {
		class_1728 self = (class_1728) (Object) this;

		// The list is read at constructor return, so it already holds every slot the constructor
		// added.
		class_2371<class_1735> slots = ((ScreenHandlerSlotsAccessor) self).talsator$getSlots();

		LOGGER.info(
			"MerchantScreenHandlerSlotOffsetMixin: init RETURN hit. handlerClass={}, slotsCount={}, playerDelta=({}, {}), merchantDelta=({}, {})",
			self.getClass().getName(),
			slots == null ? -1 : slots.size(),
			EMERALD_ENHANCEMENTS_PLAYER_INV_X_DELTA,
			EMERALD_ENHANCEMENTS_PLAYER_INV_Y_DELTA,
			EMERALD_ENHANCEMENTS_MERCHANT_SLOTS_X_DELTA,
			EMERALD_ENHANCEMENTS_MERCHANT_SLOTS_Y_DELTA
		);

		if (slots == null) {
			LOGGER.error("MerchantScreenHandlerSlotOffsetMixin: slots list was null; cannot shift anything.");
			return;
		}

		// shifted counts moved slots in total. The per-group counters separate slots seen from
		// slots moved, and these differ only when a group's deltas are both 0.
		int shifted = 0;
		int playerInvSeen = 0;
		int merchantSeen = 0;
		int playerShifted = 0;
		int merchantShifted = 0;

		for (int i = 0; i < slots.size(); i++) {
			class_1735 slot = slots.get(i);
			if (slot == null) {
				LOGGER.warn("MerchantScreenHandlerSlotOffsetMixin: slotIndex={} is null", i);
				continue;
			}

			String invClass = slot.field_7871 == null ? "null" : slot.field_7871.getClass().getName();
			int beforeX;
			int beforeY;
			// A slot that fails this cast is logged and skipped. Its position stays untouched, and
			// it is counted in neither group.
			try {
				SlotPositionAccessor posBefore = (SlotPositionAccessor) slot;
				beforeX = posBefore.talsator$getX();
				beforeY = posBefore.talsator$getY();
			} catch (Throwable t) {
				LOGGER.error(
					"MerchantScreenHandlerSlotOffsetMixin: slotIndex={} could not be cast to SlotPositionAccessor. slotClass={}, invClass={}",
					i,
					slot.getClass().getName(),
					invClass,
					t
				);
				continue;
			}

			// A slot whose field_7871 is null fails this instanceof and is treated as a merchant
			// slot.
			boolean isPlayerInv = slot.field_7871 instanceof class_1661;
			boolean isMerchantSlot = !isPlayerInv;

			if (isPlayerInv) {
				playerInvSeen++;
			} else {
				merchantSeen++;
			}

			LOGGER.info(
				"MerchantScreenHandlerSlotOffsetMixin: slotIndex={}, slotClass={}, invClass={}, isPlayerInv={}, before=({}, {})",
				i,
				slot.getClass().getName(),
				invClass,
				isPlayerInv,
				beforeX,
				beforeY
			);

			int deltaX = isPlayerInv ? EMERALD_ENHANCEMENTS_PLAYER_INV_X_DELTA : EMERALD_ENHANCEMENTS_MERCHANT_SLOTS_X_DELTA;
			int deltaY = isPlayerInv ? EMERALD_ENHANCEMENTS_PLAYER_INV_Y_DELTA : EMERALD_ENHANCEMENTS_MERCHANT_SLOTS_Y_DELTA;

			if (deltaX != 0 || deltaY != 0) {
				SlotPositionAccessor pos = (SlotPositionAccessor) slot;
				// Example: a slot at (8, 84) moves to (48, 84) under the current deltas.
				pos.talsator$setX(beforeX + deltaX);
				pos.talsator$setY(beforeY + deltaY);

				// Reading the position back after setting it lets the log show the stored value
				// rather than the computed one.
				int afterX = pos.talsator$getX();
				int afterY = pos.talsator$getY();

				shifted++;
				if (isPlayerInv) {
					playerShifted++;
				} else if (isMerchantSlot) {
					merchantShifted++;
				}

				LOGGER.info(
					"MerchantScreenHandlerSlotOffsetMixin: slotIndex={} SHIFTED after=({}, {})",
					i,
					afterX,
					afterY
				);
			}
		}

		LOGGER.info(
			"MerchantScreenHandlerSlotOffsetMixin: completed. playerInvSlotsSeen={}, merchantSlotsSeen={}, playerShifted={}, merchantShifted={}, shiftedTotal={}, totalSlots={}",
			playerInvSeen,
			merchantSeen,
			playerShifted,
			merchantShifted,
			shifted,
			slots.size()
		);
	}
}
