// Stand-in for Minecraft 1.21.5: client/gui/DrawContext. Nothing is rendered: each draw is recorded in order,
// with its position on screen, size and what it drew, for a test or a run to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class class_332 {
	/** kind: texture (what: its id), item (the stack), count (its text), tooltip (a stack or a text), text, fill, hline, vline (the colour). */
	public record Draw(String kind, int x, int y, int w, int h, Object what) {
	}

	public final List<Draw> draws = new ArrayList<>();
	private final class_4587 matrices = new class_4587();

	/** Records a draw at its place on screen: moved by the matrix stack's translation. */
	private void add(String kind, int x, int y, int w, int h, Object what) {
		double[] t = matrices.translation();
		draws.add(new Draw(kind, x + (int) t[0], y + (int) t[1], w, h, what));
	}

	public class_4587 method_51448() {
		return matrices;
	}

	public void method_52706(Function<class_2960, class_1921> layers, class_2960 id, int x, int y, int w, int h) {
		add("texture", x, y, w, h, id);
	}

	public void method_52707(Function<class_2960, class_1921> layers, class_2960 id, int x, int y, int w, int h, int color) {
		add("texture", x, y, w, h, id);
	}

	/** Draws the w x h region at (u, v) of a texture of size textureW x textureH. */
	public void method_52708(Function<class_2960, class_1921> layers, class_2960 id, int textureW, int textureH, int u, int v, int x, int y, int w, int h) {
		add("texture", x, y, w, h, id);
	}

	public void method_51445(class_1799 stack, int x, int y) {
		if (!stack.method_7960()) add("item", x, y, 16, 16, stack);
	}

	public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
		method_51432(textRenderer, stack, x, y, null);
	}

	/** The count text (the given one, else the count when it is not 1), right-aligned at the slot's bottom. */
	public void method_51432(class_327 textRenderer, class_1799 stack, int x, int y, String countText) {
		// No durability bar or cooldown overlay, which vanilla also draws here.
		if (stack.method_7960()) return;
		String text = countText != null ? countText : stack.method_7947() == 1 ? null : String.valueOf(stack.method_7947());
		if (text == null) return;
		int w = textRenderer.method_1727(text);
		add("count", x + 17 - w, y + 9, w, 8, text);
	}

	public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		String s = text.method_10851();
		int w = textRenderer.method_1727(s);
		add("text", x, y, w, 8, s);
		// Vanilla adds 1 for a shadow; this ignores it.
		return x + w;
	}

	public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
		add("tooltip", x, y, 0, 0, stack);
	}

	/** drawTooltip of a text. */
	public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
		add("tooltip", x, y, 0, 0, text.method_10851());
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		add("fill", Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), color);
	}

	public void method_25292(int x1, int x2, int y, int color) {
		add("hline", Math.min(x1, x2), y, Math.abs(x2 - x1) + 1, 1, color);
	}

	public void method_25301(int x, int y1, int y2, int color) {
		add("vline", x, Math.min(y1, y2) + 1, 1, Math.abs(y2 - y1) - 1, color);
	}
}
