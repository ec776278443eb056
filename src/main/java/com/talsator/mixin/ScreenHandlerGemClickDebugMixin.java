/*
 * Logs the state around slot clicks in any screen handler when a trading gem is on the cursor or
 * in the clicked slot, or when the action is a throw. The same check runs before and after
 * onSlotClick, each time on the state it sees then. A click that carries a gem away therefore logs
 * only its before line, and one that brings a gem in logs only its after line. Throws also print a
 * stack trace of the calling path. The helpers only build strings and never change the handler.
 */
package com.talsator.mixin;

import com.talsator.ModItems;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Debug logging for slot clicks.
 * Logs SlotActionType, slotId, and what's in cursor + that slot at HEAD/RETURN
 * whenever a trading gem is involved or the action is THROW.
 */
@Mixin(class_1703.class)
public abstract class ScreenHandlerGemClickDebugMixin {

    @Unique
    private static final Logger EH_LOG = LoggerFactory.getLogger("TalsaTor|GemDebug");

    /**
     * Renders null as "null", an empty stack as "EMPTY", and otherwise the item's registry id plus
     * its count, such as "<id> x3".
     */
    @Unique
    private static String eh$stackStr(class_1799 s) {
        if (s == null) return "null";
        if (s.method_7960()) return "EMPTY";
        return class_7923.field_41178.method_10221(s.method_7909()) + " x" + s.method_7947();
    }

    /**
     * Builds one line from the slot's bracketed number, its x and y, the class of its inventory or
     * "nullInv", and its stack.
     */
    @Unique
    private static String eh$slotStr(class_1735 slot) {
        if (slot == null) return "<null slot>";
        class_1799 st = slot.method_7677();
        String inv = slot.field_7871 == null ? "nullInv" : slot.field_7871.getClass().getName();
        return "Slot[" + slot.field_7874 + "](x=" + slot.field_7873 + ",y=" + slot.field_7872 + ")(inv=" + inv + ")(stack=" + eh$stackStr(st) + ")";
    }

    /**
     * False for null or empty stacks, so an empty cursor never counts as a gem.
     */
    @Unique
    private static boolean eh$isGem(class_1799 s) {
        return s != null
                && !s.method_7960()
                && s.method_31574(ModItems.TRADING_GEM);
    }

    /**
     * Does nothing unless the action is a throw; printStackTrace writes to standard error, not
     * through EH_LOG.
     */
    @Unique
    private static void eh$maybeTraceThrow(class_1703 self, class_1713 action) {
        if (action != class_1713.field_7795) return;
        EH_LOG.warn("[EH][Click][TRACE] THROW originated from:");
        new Exception("EH THROW trace (client-side origin)").printStackTrace();
    }

    @Inject(method = "onSlotClick(IILnet/minecraft/screen/slot/SlotActionType;Lnet/minecraft/entity/player/PlayerEntity;)V", at = @At("HEAD"))
    private void eh$clickHead(int slotIndex, int button, class_1713 action, class_1657 player, CallbackInfo ci) {
        class_1703 self = (class_1703) (Object) this;
        class_1799 cursor = self.method_34255();

        // Looks up a slot only for indices inside the list, so a click whose index fits no slot
        // leaves slot null instead of indexing out of range.
        class_1735 slot = null;
        if (slotIndex >= 0 && slotIndex < self.field_7761.size()) {
            slot = self.method_7611(slotIndex);
        }

        boolean suspiciousIndex = slotIndex < 0 || slotIndex >= self.field_7761.size();
        boolean gemInCursor = eh$isGem(cursor);
        boolean gemInSlot = slot != null && eh$isGem(slot.method_7677());

        if (gemInCursor || gemInSlot || action == class_1713.field_7795) {
            EH_LOG.info(
                    "[EH][Click][HEAD] handler={} action={} slotIndex={} button={} suspiciousIndex={} cursor={} {}",
                    self.getClass().getName(),
                    action,
                    slotIndex,
                    button,
                    suspiciousIndex,
                    eh$stackStr(cursor),
                    (slot == null ? ("Slot[" + slotIndex + "]=<negative>") : eh$slotStr(slot))
            );
            // The trace is printed only here, so each throw yields one trace even though both
            // hooks log it.
            eh$maybeTraceThrow(self, action);
        }
    }

    /**
     * Runs after the click and re-reads the cursor and slot, so comparing this line with the HEAD
     * line shows what the click moved.
     */
    @Inject(method = "onSlotClick(IILnet/minecraft/screen/slot/SlotActionType;Lnet/minecraft/entity/player/PlayerEntity;)V", at = @At("RETURN"))
    private void eh$clickRet(int slotIndex, int button, class_1713 action, class_1657 player, CallbackInfo ci) {
        class_1703 self = (class_1703) (Object) this;
        class_1799 cursor = self.method_34255();

        class_1735 slot = null;
        if (slotIndex >= 0 && slotIndex < self.field_7761.size()) {
            slot = self.method_7611(slotIndex);
        }

        boolean suspiciousIndex = slotIndex < 0 || slotIndex >= self.field_7761.size();
        boolean gemInCursor = eh$isGem(cursor);
        boolean gemInSlot = slot != null && eh$isGem(slot.method_7677());

        if (gemInCursor || gemInSlot || action == class_1713.field_7795) {
            EH_LOG.info(
                    "[EH][Click][RET ] handler={} action={} slotIndex={} button={} suspiciousIndex={} cursor={} {}",
                    self.getClass().getName(),
                    action,
                    slotIndex,
                    button,
                    suspiciousIndex,
                    eh$stackStr(cursor),
                    (slot == null ? ("Slot[" + slotIndex + "]=<negative>") : eh$slotStr(slot))
            );
        }
    }
}
