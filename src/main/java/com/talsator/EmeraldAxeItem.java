package com.talsator;

import net.minecraft.class_1792;
import net.minecraft.class_1743;
import net.minecraft.class_9886;

/**
 * Minecraft's own axe item, made from the tool material, damage and speed.
 */
public class EmeraldAxeItem extends class_1743 {
	/**
	 * Passes every argument unchanged to the superclass constructor and adds no behavior of its
	 * own.
	 */
	public EmeraldAxeItem(class_9886 toolMaterial, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
		super(toolMaterial, attackDamage, attackSpeed, settings);
	}
}
