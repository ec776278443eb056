// Stand-in for Minecraft 1.21.5: item/ItemStack, an item, a count and its enchantments.
package net.minecraft;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);

	private final class_1792 item;
	private int count;
	/** The enchantments component. */
	class_9304 enchantments = class_9304.field_49385;

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item == null ? null : item.method_8389();
		this.count = count;
	}

	public class_1792 method_7909() {
		return method_7960() ? class_1802.field_8162 : item;
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public void method_7939(int count) {
		this.count = count;
	}

	public void method_7934(int amount) {
		method_7939(count - amount);
	}

	public void method_7933(int amount) {
		method_7939(count + amount);
	}

	public boolean method_7960() {
		return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
	}

	public boolean method_31574(class_1792 item) {
		return method_7909() == item;
	}

	/**
	 * Derived from durability here, so any damageable item stacks to 1 and all others to 64;
	 * Minecraft reads a component instead.
	 */
	public int method_7914() {
		return item != null && item.maxDamage > 0 ? 1 : 64;
	}

	public class_1799 method_7972() {
		if (method_7960()) return field_8037;
		class_1799 copy = new class_1799(item, count);
		copy.enchantments = enchantments;
		return copy;
	}

	public class_1799 method_46651(int count) {
		class_1799 copy = method_7972();
		if (!copy.method_7960()) copy.method_7939(count);
		return copy;
	}

	public class_1799 method_7971(int amount) {
		int taken = Math.min(amount, method_7947());
		class_1799 split = method_46651(taken);
		method_7934(taken);
		return split;
	}

	public static boolean method_31577(class_1799 a, class_1799 b) {
		// Of all components, only enchantments are compared in this stub.
		return a.method_7909() == b.method_7909() && a.enchantments.equals(b.enchantments);
	}

	@Override
	public String toString() {
		return method_7947() + " " + method_7909();
	}
}
