// Stand-in for Minecraft 1.21.5: registry/SimpleRegistry, a registry kept in insertion order.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Only ids are checked for duplicates, so a value registered twice answers with its latest id,
 * unlike Minecraft, which rejects a duplicate value.
 */
public class class_2370<T> implements class_7922<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new LinkedHashMap<>();

	public class_2370(class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	@Override
	public <V extends T> V register(class_2960 id, V value) {
		if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
		byId.put(id, new class_6880.class_6883<>(class_5321.method_29179(key, id), value));
		ids.put(value, id);
		return value;
	}

	@Override
	public class_2960 method_10221(T value) {
		return ids.get(value);
	}

	@Override
	public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
		return Optional.ofNullable(byId.get(id));
	}

	@Override
	public T method_63535(class_2960 id) {
		class_6880.class_6883<T> entry = byId.get(id);
		return entry == null ? null : entry.comp_349();
	}

	@Override
	public Iterator<T> iterator() {
		return ids.keySet().iterator();
	}
}
