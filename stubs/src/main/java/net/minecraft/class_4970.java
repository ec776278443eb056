// Stand-in for Minecraft 1.21.5: block/AbstractBlock, with its Settings and AbstractBlockState.
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
	protected final class_2251 settings;

	protected class_4970(class_2251 settings) {
		this.settings = settings;
	}

	/** AbstractBlock$Settings. */
	public static class class_2251 {
		float hardness;
		class_5321<class_2248> registryKey;

		public static class_2251 method_9637() {
			return new class_2251();
		}

		public static class_2251 method_9630(class_4970 block) {
			class_2251 copy = new class_2251();
			// Only hardness is copied; Minecraft copies the block's other settings too.
			copy.hardness = block.settings.hardness;
			return copy;
		}

		public class_2251 method_9629(float hardness, float resistance) {
			// The resistance argument is dropped here, unlike Minecraft, which stores it.
			this.hardness = hardness;
			return this;
		}

		public class_2251 method_63500(class_5321<class_2248> key) {
			this.registryKey = key;
			return this;
		}
	}

	/** AbstractBlock$AbstractBlockState. */
	public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
		protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
			super(block, values);
		}

		public class_2248 method_26204() {
			return owner;
		}

		public boolean method_27852(class_2248 block) {
			return owner == block;
		}

		public boolean method_26215() {
			return owner == class_2246.field_10124;
		}
	}
}
