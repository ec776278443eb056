// Stand-in for Minecraft 1.21.5: client/gui/screen/Screen.
package net.minecraft;

public abstract class class_437 {
	/** Whether Alt is held on the client's keyboard; a game-side class sets it. */
	public static boolean altDown;

	protected final class_2561 title;
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793;
	protected class_310 field_22787;

	protected class_437(class_2561 title) {
		this.title = title;
	}

	public static boolean method_25443() {
		return altDown;
	}

	/** init(client, width, height): takes the size and the client's text renderer, then lays the screen out. */
	public void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		method_25426();
	}

	protected void method_25426() {
	}
}
