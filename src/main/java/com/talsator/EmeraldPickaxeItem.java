/*
 * Item subclass whose constructor passes the tool material, attack damage and attack speed into
 * its settings through method_66330 before calling the superclass.
 */
package com.talsator;

import net.minecraft.class_1792;
import net.minecraft.class_9886;

public class EmeraldPickaxeItem extends class_1792 {
	public EmeraldPickaxeItem(class_9886 toolMaterial, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
		super(settings.method_66330(toolMaterial, attackDamage, attackSpeed));
	}
}
