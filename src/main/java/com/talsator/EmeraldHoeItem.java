package com.talsator;

import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_9886;

/**
 * Minecraft's own hoe item, made from the tool material, damage and speed.
 */
public class EmeraldHoeItem extends class_1794 {
	/**
	 * Passes every argument unchanged to the superclass constructor and adds no behavior of its
	 * own.
	 */
	public EmeraldHoeItem(class_9886 toolMaterial, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
		super(toolMaterial, attackDamage, attackSpeed, settings);
	}
}
