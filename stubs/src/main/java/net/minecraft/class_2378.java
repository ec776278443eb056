// Stand-in for Minecraft 1.21.5: registry/Registry.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> extends Iterable<T> {
	class_2960 method_10221(T value);

	Optional<class_6880.class_6883<T>> method_10223(class_2960 id);

	T method_63535(class_2960 id);

	<V extends T> V register(class_2960 id, V value);

	static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		return registry.register(id, entry);
	}
}
