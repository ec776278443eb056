// Stand-in for Minecraft 1.21.5: util/hit/HitResult.
package net.minecraft;

/**
 * Only two types are declared, unlike Minecraft, which also has one for entities.
 */
public abstract class class_239 {
	protected final class_243 pos;

	protected class_239(class_243 pos) {
		this.pos = pos;
	}

	public abstract class_240 method_17783();

	/** Type. */
	public enum class_240 {
		field_1333,
		field_1332
	}
}
