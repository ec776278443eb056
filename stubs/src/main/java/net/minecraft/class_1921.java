// Stand-in for Minecraft 1.21.5: client/render/RenderLayer, known by its name only.
package net.minecraft;

/**
 * Each texture call makes a new layer equal to no other, unlike Minecraft, which caches one per
 * texture.
 */
public final class class_1921 {
	private static final class_1921 LINES = new class_1921("lines");

	private final String name;

	private class_1921(String name) {
		this.name = name;
	}

	public static class_1921 method_62277(class_2960 texture) {
		return new class_1921("gui_textured " + texture);
	}

	public static class_1921 method_23594() {
		return LINES;
	}

	@Override
	public String toString() {
		return name;
	}
}
