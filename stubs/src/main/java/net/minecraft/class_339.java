// Stand-in for Minecraft 1.21.5: client/gui/widget/ClickableWidget.
package net.minecraft;

public abstract class class_339 implements class_8021 {
	protected int x;
	protected int y;
	protected int width;
	protected int height;

	protected class_339(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public int method_25368() {
		return width;
	}

	public void method_25358(int width) {
		this.width = width;
	}

	/** isMouseOver. */
	public boolean method_25405(double mouseX, double mouseY) {
		// No active or visible check here, unlike Minecraft's widget.
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}
}
