package com.talsator.mixin;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Accessor to call the protected isPointWithinBounds with doubles from outside its class.
 */
@Mixin(class_465.class)
public interface HandledScreenIsPointWithinBoundsInvoker {

    /**
     * Calls HandledScreen.isPointWithinBounds(int x, int y, int w, int h, double px, double py).
     */
    @Invoker("isPointWithinBounds")
    boolean talsator$invokeIsPointWithinBounds(
            int x, int y, int w, int h, double px, double py
    );
}
