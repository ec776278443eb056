// Stand-in for Minecraft 1.21.5: village/TradeOfferList.
package net.minecraft;

import java.util.ArrayList;

public class class_1916 extends ArrayList<class_1914> {
	/** The offer at index if it matches (index 0 or out of range: the first that matches), else null. */
	public class_1914 method_8267(class_1799 first, class_1799 second, int index) {
		if (index > 0 && index < size()) {
			class_1914 offer = get(index);
			return offer.method_16952(first, second) ? offer : null;
		}
		for (class_1914 offer : this) {
			if (offer.method_16952(first, second)) return offer;
		}
		return null;
	}
}
