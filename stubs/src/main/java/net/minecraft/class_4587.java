// Stand-in for Minecraft 1.21.5: client/util/math/MatrixStack, translations only.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps only a translation, with no rotation or scale, unlike Minecraft's full matrices.
 */
public class class_4587 {
	private final Deque<double[]> stack = new ArrayDeque<>();

	public class_4587() {
		stack.push(new double[3]);
	}

	public void method_22903() {
		stack.push(stack.peek().clone());
	}

	public void method_22904(double x, double y, double z) {
		double[] t = stack.peek();
		t[0] += x;
		t[1] += y;
		t[2] += z;
	}

	public void method_46416(float x, float y, float z) {
		method_22904(x, y, z);
	}

	public void method_22909() {
		stack.pop();
	}

	/** The current translation (x, y, z). */
	public double[] translation() {
		return stack.peek().clone();
	}
}
