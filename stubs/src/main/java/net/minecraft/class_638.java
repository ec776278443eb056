// Stand-in for Minecraft 1.21.5: client/world/ClientWorld.
package net.minecraft;

public class class_638 extends class_1937 {
	public class_638() {
		super(true, new class_5455(), class_5819.method_43049(0L));
	}
}
