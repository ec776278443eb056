// Stand-in for Minecraft 1.21.5: text/Text.
package net.minecraft;

public interface class_2561 {
	String method_10851();

	static class_5250 method_43471(String key) {
		return new class_5250(key, true);
	}

	static class_5250 method_43470(String literal) {
		return new class_5250(literal, false);
	}
}
