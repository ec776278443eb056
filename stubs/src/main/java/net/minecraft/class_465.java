// Stand-in for Minecraft 1.21.5: client/gui/screen/ingame/HandledScreen, a screen over a screen handler's slots.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
	protected int field_2792 = 176;
	protected int field_2779 = 166;
	protected int field_2776;
	protected int field_2800;
	protected final T field_2797;
	protected final class_2561 playerInventoryTitle;
	protected int playerInventoryTitleX = 8;
	protected int playerInventoryTitleY = field_2779 - 94;

	protected class_465(T handler, class_1661 inventory, class_2561 title) {
		super(title);
		this.field_2797 = handler;
		// Vanilla uses the inventory's translatable name.
		this.playerInventoryTitle = class_2561.method_43470("Inventory");
	}

	/** Places the background in the middle of the screen. */
	@Override
	protected void method_25426() {
		field_2776 = (field_22789 - field_2792) / 2;
		field_2800 = (field_22790 - field_2779) / 2;
	}

	/** The background, then the foreground (at coordinates relative to x, y), then the hovered slot's tooltip. */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_2389(context, delta, mouseX, mouseY);
		context.method_51448().method_22903();
		context.method_51448().method_46416(field_2776, field_2800, 0.0F);
		// Vanilla also draws slot items, hover highlights and the cursor stack here.
		method_2388(context, mouseX, mouseY);
		context.method_51448().method_22909();
		method_2380(context, mouseX, mouseY);
	}

	protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

	protected abstract void method_2388(class_332 context, int mouseX, int mouseY);

	/** drawMouseoverTooltip: the hovered slot's stack while the cursor holds nothing. */
	protected void method_2380(class_332 context, int mouseX, int mouseY) {
		class_1735 slot = slotAt(mouseX, mouseY);
		if (slot != null && slot.method_7681() && field_2797.method_34255().method_7960()) {
			context.method_51446(field_22793, slot.method_7677(), mouseX, mouseY);
		}
	}

	private class_1735 slotAt(double mouseX, double mouseY) {
		for (class_1735 slot : field_2797.field_7761) {
			if (method_2378(slot.field_7873, slot.field_7872, 16, 16, mouseX, mouseY)) return slot;
		}
		return null;
	}

	/** Whether the point lies in the rectangle (relative to x, y), one pixel of margin around it. */
	protected boolean method_2378(int x, int y, int width, int height, double pointX, double pointY) {
		pointX -= field_2776;
		pointY -= field_2800;
		return pointX >= x - 1 && pointX < x + width + 1 && pointY >= y - 1 && pointY < y + height + 1;
	}

	protected boolean method_2381(double mouseX, double mouseY, int left, int top, int button) {
		return mouseX < left || mouseY < top || mouseX >= left + field_2792 || mouseY >= top + field_2779;
	}

	/** A pick-up click on the slot under the mouse; outside the background it throws the cursor stack (slot -999). */
	public boolean method_25402(double mouseX, double mouseY, int button) {
		class_1735 slot = slotAt(mouseX, mouseY);
		int id = method_2381(mouseX, mouseY, field_2776, field_2800, button) ? -999 : slot == null ? -1 : slot.field_7874;
		// No shift-click or drag handling, unlike vanilla.
		if (id != -1) field_2797.method_7593(id, button, class_1713.field_7790, field_22787.field_1724);
		return true;
	}
}
