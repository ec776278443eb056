// Stand-in for Minecraft 1.21.5: screen/MerchantScreenHandler.
package net.minecraft;

public class class_1728 extends class_1703 {
	private final class_1915 merchant;
	/** The villager's level (1-5), experience and whether it levels up, as the server sends them. */
	public boolean leveled;
	public int levelProgress = 1;
	public int experience;

	/** The client's handler, whose offers come from the server. */
	public class_1728(int syncId, class_1661 playerInventory) {
		// The client merchant here only supplies an empty offer list, while Minecraft's client
		// builds a simple merchant bound to the player.
		this(syncId, playerInventory, offersOnly(new class_1916()));
	}

	public class_1728(int syncId, class_1661 playerInventory, class_1915 merchant) {
		super(syncId);
		this.merchant = merchant;
		class_1725 merchantInventory = new class_1725(merchant);
		method_7621(new class_1735(merchantInventory, 0, 136, 37));
		method_7621(new class_1735(merchantInventory, 1, 162, 37));
		method_7621(new class_1727(merchantInventory, 2, 220, 37));
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				method_7621(new class_1735(playerInventory, 9 + row * 9 + col, 108 + col * 18, 84 + row * 18));
			}
		}
		for (int col = 0; col < 9; col++) {
			method_7621(new class_1735(playerInventory, col, 108 + col * 18, 142));
		}
	}

	private static class_1915 offersOnly(class_1916 offers) {
		return () -> offers;
	}

	public class_1916 method_17438() {
		return merchant.method_8264();
	}

	/** Result to the inventory; inventory to hotbar and back; payment to the inventory. */
	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		class_1735 slot = field_7761.get(index);
		if (!slot.method_7681()) return class_1799.field_8037;
		class_1799 stack = slot.method_7677();
		class_1799 before = stack.method_7972();
		// Taking the result this way plays no sound here, unlike Minecraft.
		boolean moved = index == 2 ? method_7616(stack, 3, 39, true)
			: index >= 3 && index < 30 ? method_7616(stack, 30, 39, false)
			: index >= 30 ? method_7616(stack, 3, 30, false)
			: method_7616(stack, 3, 39, false);
		if (!moved) return class_1799.field_8037;
		if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
		else slot.method_7668();
		if (stack.method_7947() == before.method_7947()) return class_1799.field_8037;
		slot.method_7667(player, stack);
		return before;
	}
}
