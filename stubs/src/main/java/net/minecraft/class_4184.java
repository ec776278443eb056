// Stand-in for Minecraft 1.21.5: client/render/Camera.
package net.minecraft;

public class class_4184 {
	private class_243 pos = new class_243(0, 0, 0);
	private float yaw;
	private float pitch;

	/** Places the camera; a game-side class calls it. */
	public void set(class_243 pos, float yaw, float pitch) {
		this.pos = pos;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public class_243 method_19326() {
		return pos;
	}

	public float method_19329() {
		return pitch;
	}

	public float method_19330() {
		return yaw;
	}
}
