// Stand-in for Minecraft 1.21.5: village/Merchant.
package net.minecraft;

public interface class_1915 {
	class_1916 method_8264();
}
