// Stand-in for Minecraft 1.21.5: util/context/ContextParameter.
package net.minecraft;

public class class_169<T> {
	private final class_2960 id;

	public class_169(class_2960 id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "<parameter " + id + ">";
	}
}
