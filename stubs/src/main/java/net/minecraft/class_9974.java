// Stand-in for Minecraft 1.21.5: client/render/VertexRendering.
package net.minecraft;

public final class class_9974 {
	/** drawBox: the box's outline, moved by the stack's translation, goes into the buffer with its colour. */
	public static void method_62295(class_4587 matrices, class_4588 consumer, class_238 box, float red, float green, float blue, float alpha) {
		double[] t = matrices.translation();
		class_238 moved = new class_238(box.minX() + t[0], box.minY() + t[1], box.minZ() + t[2], box.maxX() + t[0], box.maxY() + t[1], box.maxZ() + t[2]);
		consumer.boxes.add(new class_4588.Box(moved, red, green, blue, alpha));
	}

	private class_9974() {
	}
}
