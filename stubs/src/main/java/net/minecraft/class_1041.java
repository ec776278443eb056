// Stand-in for Minecraft 1.21.5: client/util/Window.
package net.minecraft;

public class class_1041 {
	/**
	 * Fixed when constructed, unlike Minecraft, whose window size changes on resize.
	 */
	private final int width;
	private final int height;

	public class_1041(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int method_4480() {
		return width;
	}

	public int method_4507() {
		return height;
	}
}
