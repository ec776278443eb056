/*
 * Read-only accessors for a slot's inventory, index and x and y, used by casting a slot to this
 * interface.
 */
package com.talsator.mixin;

import net.minecraft.class_1263;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1735.class)
public interface SlotAccessor {
    @Accessor("inventory")
    class_1263 talsator$getInventory();

    @Accessor("index")
    int talsator$getIndex();

    @Accessor("x")
    int talsator$getX();

    @Accessor("y")
    int talsator$getY();
}
