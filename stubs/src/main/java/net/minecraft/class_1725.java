// Stand-in for Minecraft 1.21.5: village/MerchantInventory, payment slots 0 and 1 and the result slot 2.
package net.minecraft;

public class class_1725 implements class_1263 {
	private final class_1915 merchant;
	private final class_2371<class_1799> inventory = class_2371.method_10213(3, class_1799.field_8037);
	private class_1914 tradeOffer;

	public class_1725(class_1915 merchant) {
		this.merchant = merchant;
	}

	@Override
	public int method_5439() {
		return 3;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return inventory.get(slot);
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		inventory.set(slot, stack);
		if (slot != 2) method_7606();
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		class_1799 stack = inventory.get(slot);
		if (slot == 2) amount = stack.method_7947();
		class_1799 taken = stack.method_7971(amount);
		if (slot != 2) method_7606();
		return taken;
	}

	@Override
	public void method_5431() {
		method_7606();
	}

	public class_1914 method_7642() {
		return tradeOffer;
	}

	/** updateOffers: the result slot shows the sell stack of the offer the payment matches. */
	public void method_7606() {
		class_1799 first = inventory.get(0);
		class_1799 second = inventory.get(1);
		if (first.method_7960()) {
			first = second;
			second = class_1799.field_8037;
		}
		class_1916 offers = merchant.method_8264();
		// The index passed is always 0 here, while Minecraft passes the offer the player selected,
		// so a matching earlier offer wins in this stub.
		class_1914 offer = first.method_7960() ? null : offers.method_8267(first, second, 0);
		if ((offer == null || offer.method_8255()) && !first.method_7960()) offer = offers.method_8267(second, first, 0);
		tradeOffer = offer != null && !offer.method_8255() ? offer : null;
		inventory.set(2, tradeOffer == null ? class_1799.field_8037 : tradeOffer.method_18019());
	}
}
