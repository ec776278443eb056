/*
 * Mixin accessor that exposes the int field indexStartOffset of class_492 as a getter.
 */
package com.talsator.mixin;

import net.minecraft.class_492;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_492.class)
public interface MerchantScreenIndexStartOffsetAccessor {

	@Accessor("indexStartOffset")
	int talsator$getIndexStartOffset();
}
