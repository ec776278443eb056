// Stand-in for Minecraft 1.21.5: screen/slot/TradeOutputSlot.
package net.minecraft;

public class class_1727 extends class_1735 {
	private final class_1725 merchantInventory;

	public class_1727(class_1725 inventory, int index, int x, int y) {
		super(inventory, index, x, y);
		this.merchantInventory = inventory;
	}

	@Override
	public boolean method_7680(class_1799 stack) {
		return false;
	}

	/** Taking the result pays for it out of the payment slots. */
	@Override
	public void method_7667(class_1657 player, class_1799 stack) {
		class_1914 offer = merchantInventory.method_7642();
		if (offer == null) return;
		class_1799 first = merchantInventory.method_5438(0);
		class_1799 second = merchantInventory.method_5438(1);
		// Minecraft also tells the merchant of the trade and counts the stat; this stub does not.
		if (offer.method_16953(first, second) || offer.method_16953(second, first)) {
			offer.method_8244();
			merchantInventory.method_5447(0, first);
			merchantInventory.method_5447(1, second);
		}
	}
}
