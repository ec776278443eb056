// Stand-in for Minecraft 1.21.5: client/font/TextRenderer, every character 6 px wide.
package net.minecraft;

public class class_327 {
	public int method_1727(String text) {
		return text.length() * 6;
	}
}
