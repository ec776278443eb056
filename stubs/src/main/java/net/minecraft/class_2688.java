// Stand-in for Minecraft 1.21.5: state/State, an owner with property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Setting a property the state lacks, or a value outside its allowed set, just stores it here,
 * unlike Minecraft, which throws IllegalArgumentException.
 */
public abstract class class_2688<O, S> {
	protected final O owner;
	protected final Map<class_2769<?>, Comparable<?>> values;

	protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = values;
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null) throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " as it does not exist in " + owner);
		return (T) value;
	}

	/** with: a state of the same owner with one property changed. */
	public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
		Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
		changed.put(property, value);
		return create(changed);
	}

	protected abstract S create(Map<class_2769<?>, Comparable<?>> values);

	@Override
	public boolean equals(Object o) {
		return o instanceof class_2688<?, ?> s && s.owner == owner && s.values.equals(values);
	}

	@Override
	public int hashCode() {
		return owner.hashCode() * 31 + values.hashCode();
	}

	@Override
	public String toString() {
		return owner + (values.isEmpty() ? "" : values.toString());
	}
}
