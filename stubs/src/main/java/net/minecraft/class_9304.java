// Stand-in for Minecraft 1.21.5: component/type/ItemEnchantmentsComponent, enchantment levels by entry.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public record class_9304(Map<class_6880<class_1887>, Integer> levels) {
	public static final class_9304 field_49385 = new class_9304(Map.of());

	public int method_57536(class_6880<class_1887> enchantment) {
		return levels.getOrDefault(enchantment, 0);
	}

	/** ItemEnchantmentsComponent$Builder. */
	public static class class_9305 {
		private final Map<class_6880<class_1887>, Integer> levels;

		public class_9305(class_9304 from) {
			this.levels = new LinkedHashMap<>(from.levels);
		}

		public void method_57547(class_6880<class_1887> enchantment, int level) {
			// Minecraft caps levels at 255; this stub stores any positive level unchanged.
			if (level <= 0) levels.remove(enchantment);
			else levels.put(enchantment, level);
		}

		public class_9304 method_57549() {
			return new class_9304(Map.copyOf(levels));
		}
	}
}
