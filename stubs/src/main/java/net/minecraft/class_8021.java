// Stand-in for Minecraft 1.21.5: client/gui/widget/Widget.
package net.minecraft;

public interface class_8021 {
	int method_25368();
}
