// Stand-in for Minecraft 1.21.5: entity/player/PlayerEntity.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
	private final class_1661 inventory = new class_1661(this);
	/** The last message sent to this player, and whether it went to the overlay. */
	public class_2561 lastMessage;
	public boolean lastMessageOverlay;

	protected class_1657(class_1937 world) {
		super(world);
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		this.lastMessage = message;
		this.lastMessageOverlay = overlay;
	}
}
