// Stand-in for Minecraft 1.21.5: item/Item. The settings it was built with are kept as plain fields.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
	/** Item.BLOCK_ITEMS: the item of each block that has one. */
	public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

	public final class_5321<class_1792> registryKey;
	public final int maxDamage;
	public final int enchantability;
	public final class_9886 toolMaterial;
	public final float attackDamage;
	public final float attackSpeed;
	public final class_1741 armorMaterial;
	public final class_8051 equipmentType;

	/**
	 * No registry key is required here, while Minecraft's constructor throws when the settings
	 * lack one.
	 */
	public class_1792(class_1793 settings) {
		this.registryKey = settings.registryKey;
		this.maxDamage = settings.maxDamage;
		this.enchantability = settings.enchantability;
		this.toolMaterial = settings.toolMaterial;
		this.attackDamage = settings.attackDamage;
		this.attackSpeed = settings.attackSpeed;
		this.armorMaterial = settings.armorMaterial;
		this.equipmentType = settings.equipmentType;
	}

	@Override
	public class_1792 method_8389() {
		return this;
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41178.method_10221(this));
	}

	/** Item$Settings. */
	public static class class_1793 {
		class_5321<class_1792> registryKey;
		int maxDamage;
		int enchantability;
		class_9886 toolMaterial;
		float attackDamage;
		float attackSpeed;
		class_1741 armorMaterial;
		class_8051 equipmentType;

		public class_1793 method_63686(class_5321<class_1792> key) {
			this.registryKey = key;
			return this;
		}

		public class_1793 method_7895(int maxDamage) {
			this.maxDamage = maxDamage;
			return this;
		}

		public class_1793 method_61649(int enchantability) {
			this.enchantability = enchantability;
			return this;
		}

		/** The part every tool shares: durability and enchantability from the material, damage and speed. */
		public class_1793 tool(class_9886 material, float attackDamage, float attackSpeed) {
			this.toolMaterial = material;
			this.attackDamage = attackDamage;
			this.attackSpeed = attackSpeed;
			this.maxDamage = material.durability();
			this.enchantability = material.enchantmentValue();
			return this;
		}

		public class_1793 method_66330(class_9886 material, float attackDamage, float attackSpeed) {
			return tool(material, attackDamage, attackSpeed);
		}

		public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
			return tool(material, attackDamage, attackSpeed);
		}

		/**
		 * Only durability and enchantability are set; Minecraft also adds attribute modifiers and
		 * equippable and repairable components.
		 */
		public class_1793 method_66332(class_1741 material, class_8051 type) {
			this.armorMaterial = material;
			this.equipmentType = type;
			this.maxDamage = type.method_56690(material.durability());
			this.enchantability = material.enchantmentValue();
			return this;
		}
	}
}
