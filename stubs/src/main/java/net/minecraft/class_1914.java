// Stand-in for Minecraft 1.21.5: village/TradeOffer.
package net.minecraft;

import java.util.Optional;

/**
 * The experience and price multiplier passed in are ignored here, and no demand bonus enters the
 * first buy item's count, unlike Minecraft, which stores both and adds a demand bonus scaled by
 * the multiplier.
 */
public class class_1914 {
	private final class_9306 field_9146;
	private final Optional<class_9306> field_45037;
	private final class_1799 field_9148;
	private int field_9147;
	private final int field_9144;
	private int field_9149;

	public class_1914(class_9306 firstBuyItem, Optional<class_9306> secondBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
		this.field_9146 = firstBuyItem;
		this.field_45037 = secondBuyItem;
		this.field_9148 = sellItem;
		this.field_9144 = maxUses;
	}

	public class_1799 method_8246() {
		return field_9146.comp_2427();
	}

	/** The first buy item with its count adjusted by the special price (at least 1, at most a full stack). */
	public class_1799 method_19272() {
		class_1799 stack = method_8246();
		return stack.method_46651(Math.max(1, Math.min(field_9146.comp_2425() + field_9149, stack.method_7914())));
	}

	public class_1799 method_8247() {
		return field_45037.map(class_9306::comp_2427).orElse(class_1799.field_8037);
	}

	public class_1799 method_8250() {
		return field_9148;
	}

	public class_1799 method_18019() {
		return field_9148.method_7972();
	}

	public void method_8245(int increment) {
		field_9149 += increment;
	}

	public int method_8249() {
		return field_9147;
	}

	public void method_8244() {
		field_9147++;
	}

	public boolean method_8255() {
		return field_9147 >= field_9144;
	}

	public boolean method_16952(class_1799 first, class_1799 second) {
		if (!field_9146.method_57552(first) || first.method_7947() < method_19272().method_7947()) return false;
		if (field_45037.isEmpty()) return second.method_7960();
		return field_45037.get().method_57552(second) && second.method_7947() >= field_45037.get().comp_2425();
	}

	public boolean method_16953(class_1799 first, class_1799 second) {
		if (!method_16952(first, second)) return false;
		first.method_7934(method_19272().method_7947());
		field_45037.ifPresent(item -> second.method_7934(item.comp_2425()));
		return true;
	}
}
