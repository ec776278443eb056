/*
 * Mixin interface that exposes a screen handler's slot list and lets outside code call the
 * handler's insertItem through a cast to this interface.
 */
package com.talsator.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1703.class)
public interface ScreenHandlerAccessInvoker {
    @Accessor("slots")
    class_2371<class_1735> talsator$getSlots();

    /**
     * Tries to merge the stack into the slots from startIndex up to endIndex, scanning backward
     * when fromLast is true.
     */
    @Invoker("insertItem")
    boolean talsator$invokeInsertItem(class_1799 stack, int startIndex, int endIndex, boolean fromLast);
}
