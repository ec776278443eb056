// Stand-in for Minecraft 1.21.5: screen/ScreenHandler.
package net.minecraft;

public abstract class class_1703 {
	public final class_2371<class_1735> field_7761 = class_2371.method_10211();
	public final int field_7763;
	private class_1799 cursorStack = class_1799.field_8037;

	protected class_1703(int syncId) {
		this.field_7763 = syncId;
	}

	protected class_1735 method_7621(class_1735 slot) {
		slot.field_7874 = field_7761.size();
		field_7761.add(slot);
		return slot;
	}

	public class_1735 method_7611(int index) {
		return field_7761.get(index);
	}

	public class_1799 method_34255() {
		return cursorStack;
	}

	public void method_34254(class_1799 stack) {
		this.cursorStack = stack;
	}

	public abstract class_1799 method_7601(class_1657 player, int slot);

	/** Merges into matching stacks in [start, end), then fills the first empty slot that accepts the stack. */
	protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++) {
			for (int i = fromLast ? end - 1 : start; (fromLast ? i >= start : i < end) && !stack.method_7960(); i += fromLast ? -1 : 1) {
				class_1735 slot = field_7761.get(i);
				class_1799 in = slot.method_7677();
				int room = stack.method_7914() - in.method_7947();
				if (pass == 0 && !in.method_7960() && class_1799.method_31577(stack, in) && room > 0) {
					int n = Math.min(room, stack.method_7947());
					in.method_7933(n);
					stack.method_7934(n);
					slot.method_7668();
					moved = true;
				} else if (pass == 1 && in.method_7960() && slot.method_7680(stack)) {
					slot.method_53512(stack.method_7971(stack.method_7947()));
					moved = true;
				}
			}
		}
		return moved;
	}

	/** The player's dropItem: a server player's stack lands at its feet as an item entity (the client leaves it to the server). */
	private static void drop(class_1657 player, class_1799 stack) {
		if (player instanceof class_3222) {
			class_1937 world = player.method_37908();
			world.method_8649(new class_1542(world, player.method_23317(), player.method_23318(), player.method_23321(), stack));
		}
	}

	/** A click (slot -999: outside the screen, dropping the cursor stack): PICKUP (button 0 all, 1 half/one), QUICK_MOVE, or THROW (button 0 one, 1 the stack). */
	public void method_7593(int slotIndex, int button, class_1713 action, class_1657 player) {
		if (slotIndex == -999 && action == class_1713.field_7790 && !cursorStack.method_7960()) {
			drop(player, cursorStack.method_7971(button == 0 ? cursorStack.method_7947() : 1));
		}
		if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
		class_1735 slot = field_7761.get(slotIndex);
		class_1799 stack = slot.method_7677();
		class_1799 cursor = cursorStack;
		// Only three actions exist in this stub. Minecraft's handler also swaps, clones, drags and
		// collects all.
		if (action == class_1713.field_7794) {
			class_1799 moved = method_7601(player, slotIndex);
			while (!moved.method_7960() && slot.method_7677().method_31574(moved.method_7909())) {
				moved = method_7601(player, slotIndex);
			}
		} else if (action == class_1713.field_7795) {
			if (!cursor.method_7960() || stack.method_7960()) return;
			class_1799 thrown = slot.method_7671(button == 0 ? 1 : stack.method_7947());
			slot.method_7667(player, thrown);
			drop(player, thrown);
		} else if (stack.method_7960()) {
			if (!cursor.method_7960() && slot.method_7680(cursor)) {
				slot.method_53512(cursor.method_7971(button == 0 ? cursor.method_7947() : 1));
			}
		} else if (cursor.method_7960()) {
			// Taking ignores whether the slot allows it; Minecraft checks the slot first.
			cursorStack = slot.method_7671(button == 0 ? stack.method_7947() : (stack.method_7947() + 1) / 2);
			slot.method_7667(player, cursorStack);
		} else if (slot.method_7680(cursor)) {
			if (class_1799.method_31577(cursor, stack)) {
				int n = Math.min(button == 0 ? cursor.method_7947() : 1, stack.method_7914() - stack.method_7947());
				stack.method_7933(n);
				cursor.method_7934(n);
				slot.method_7668();
			} else {
				slot.method_53512(cursor);
				cursorStack = stack;
			}
		}
	}
}
