// Stand-in for Minecraft 1.21.5: client/render/VertexConsumer; it records what is drawn into it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4588 {
	/** A box outline drawn into this buffer, in the matrix stack's space, with its colour. */
	public record Box(class_238 box, float red, float green, float blue, float alpha) {
	}

	public final List<Box> boxes = new ArrayList<>();
}
