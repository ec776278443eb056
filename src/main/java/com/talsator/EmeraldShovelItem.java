package com.talsator;

import net.minecraft.class_1792;
import net.minecraft.class_1821;
import net.minecraft.class_9886;

/**
 * Minecraft's own shovel item, made from the tool material, damage and speed.
 */
public class EmeraldShovelItem extends class_1821 {
	/**
	 * Passes every argument unchanged to the superclass constructor and adds no behavior of its
	 * own.
	 */
	public EmeraldShovelItem(class_9886 toolMaterial, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
		super(toolMaterial, attackDamage, attackSpeed, settings);
	}
}
