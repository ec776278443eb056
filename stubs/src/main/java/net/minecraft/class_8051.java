// Stand-in for Minecraft 1.21.5: item/equipment/EquipmentType.
package net.minecraft;

public enum class_8051 {
	field_41934(11),
	field_41935(16),
	field_41936(15),
	field_41937(13);

	private final int baseMaxDamage;

	class_8051(int baseMaxDamage) {
		this.baseMaxDamage = baseMaxDamage;
	}

	/** getMaxDamage: the piece's durability for a material's durability multiplier. */
	public int method_56690(int multiplier) {
		return baseMaxDamage * multiplier;
	}
}
