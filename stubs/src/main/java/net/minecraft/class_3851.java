// Stand-in for Minecraft 1.21.5: village/VillagerDataContainer.
package net.minecraft;

public interface class_3851 {
	void method_7195(class_3850 data);

	class_3850 method_7231();
}
