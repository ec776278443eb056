/*
 * Mixin interface exposing a screen handler's slot list through a getter.
 */
package com.talsator.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1703.class)
public interface ScreenHandlerSlotsAccessor {
    @Accessor("slots")
    class_2371<class_1735> talsator$getSlots();
}
