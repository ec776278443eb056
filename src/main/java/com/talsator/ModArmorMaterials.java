package com.talsator;

import java.util.Map;

import net.minecraft.class_1741;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_8051;

/**
 * Holds the emerald armor material. Where the mod sets no value of its own, the diamond armor
 * material's is used: defense per piece, toughness, knockback resistance, sound and base durability.
 */
public final class ModArmorMaterials {
	/**
	 * The map gives defense per armor slot. Repairs use the same repair item set as the emerald
	 * tools.
	 */
	public static final class_1741 EMERALD = new class_1741(
		33,
		Map.of(
			class_8051.field_41937, 3,
			class_8051.field_41936, 6,
			class_8051.field_41935, 8,
			class_8051.field_41934, 3
		),
		10,
		class_3417.field_15103,
		2.0F,
		0.0F,
		ModToolMaterials.EMERALD_REPAIR_ITEMS,
		// The equipment asset key talsator:emerald, in the registry that equipment assets live in.
		class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("equipment_asset")), class_2960.method_60655(TalsaTor.MOD_ID, "emerald"))
	);

	/**
	 * Private so this class is never instantiated; only the static field is read.
	 */
	private ModArmorMaterials() {
	}
}
