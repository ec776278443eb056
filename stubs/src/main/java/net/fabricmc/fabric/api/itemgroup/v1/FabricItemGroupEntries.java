// Stand-in for Fabric API: the entries of a creative tab, in order.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1935;

public final class FabricItemGroupEntries {
	private final List<class_1799> displayStacks;

	public FabricItemGroupEntries(List<class_1799> displayStacks) {
		this.displayStacks = displayStacks;
	}

	public List<class_1799> getDisplayStacks() {
		return displayStacks;
	}

	/** Puts the new items right after the last stack of the anchor item, or at the end when it is absent. */
	public void addAfter(class_1935 after, class_1935... newItems) {
		int at = displayStacks.size();
		for (int i = displayStacks.size() - 1; i >= 0; i--) {
			if (displayStacks.get(i).method_31574(after.method_8389())) {
				at = i + 1;
				break;
			}
		}
		// Only the display stacks change here; Fabric API also adds these to the search tab.
		for (class_1935 item : newItems) {
			displayStacks.add(at++, new class_1799(item));
		}
	}
}
