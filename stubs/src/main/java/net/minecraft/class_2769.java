// Stand-in for Minecraft 1.21.5: state/property/Property.
package net.minecraft;

/**
 * Compared by identity here, unlike Minecraft, where properties of the same name and values are
 * equal.
 */
public abstract class class_2769<T extends Comparable<T>> {
	private final String name;

	protected class_2769(String name) {
		this.name = name;
	}

	public String method_11899() {
		return name;
	}
}
