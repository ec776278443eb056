/*
 * Getters and setters for a slot's x and y. @Mutable lets the setters write to those fields even
 * though the fields are final, so a slot can be moved after it is built.
 */
package com.talsator.mixin;

import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1735.class)
public interface SlotPositionAccessor {
    @Accessor("x")
    int talsator$getX();

    @Accessor("y")
    int talsator$getY();

    @Mutable
    @Accessor("x")
    void talsator$setX(int x);

    @Mutable
    @Accessor("y")
    void talsator$setY(int y);
}
