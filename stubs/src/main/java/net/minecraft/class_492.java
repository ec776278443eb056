// Stand-in for Minecraft 1.21.5: client/gui/screen/ingame/MerchantScreen, laid out with vanilla's geometry.
package net.minecraft;

public class class_492 extends class_465<class_1728> {
	private static final class_2960 field_45487 = texture("trade_arrow_out_of_stock");
	private static final class_2960 field_45488 = texture("trade_arrow");
	private static final class_2960 field_45489 = texture("discount_strikethrough");
	private static final class_2960 OUT_OF_STOCK = texture("out_of_stock");
	private static final class_2960 XP_BAR_BACKGROUND = texture("experience_bar_background");
	private static final class_2960 XP_BAR_CURRENT = texture("experience_bar_current");
	private static final class_2960 SCROLLER = texture("scroller");
	private static final class_2960 SCROLLER_DISABLED = texture("scroller_disabled");
	private static final class_2561 TRADES = class_2561.method_43470("Trades");
	private static final class_2561 DEPRECATED = class_2561.method_43470("Villagers restock up to two times per day.");
	/** Experience at the start of each villager level (VillagerData). */
	private static final int[] LEVEL_XP = {0, 10, 70, 150, 250};

	/** The seven trade row buttons. */
	public final class_493[] offers = new class_493[7];
	/** The offer whose row was clicked last. */
	public int selectedIndex;
	private int field_19163;
	private boolean scrolling;

	public class_492(class_1728 handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
		field_2792 = 276;
		playerInventoryTitleX = 107;
	}

	private static class_2960 texture(String name) {
		return class_2960.method_60656("container/villager/" + name);
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		for (int i = 0; i < 7; i++) {
			offers[i] = new class_493(field_2776 + 5, field_2800 + 18 + i * 20, i);
		}
	}

	@Override
	protected void method_2388(class_332 context, int mouseX, int mouseY) {
		context.method_51439(field_22793, title, 49 + field_2792 / 2 - field_22793.method_1727(title.method_10851()) / 2, 6, 0x404040, false);
		context.method_51439(field_22793, playerInventoryTitle, playerInventoryTitleX, playerInventoryTitleY, 0x404040, false);
		context.method_51439(field_22793, TRADES, 5 - field_22793.method_1727(TRADES.method_10851()) / 2 + 48, 6, 0x404040, false);
	}

	@Override
	protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
		// Unlike Minecraft, which draws the screen's background texture first, this stub draws
		// only the out-of-stock mark.
		class_1916 list = field_2797.method_17438();
		if (selectedIndex < list.size() && list.get(selectedIndex).method_8255()) {
			context.method_52706(class_1921::method_62277, OUT_OF_STOCK, field_2776 + 83 + 99, field_2800 + 35, 28, 21);
		}
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		class_1916 list = field_2797.method_17438();
		if (list.isEmpty()) return;
		int left = (field_22789 - field_2792) / 2;
		int top = (field_22790 - field_2779) / 2;
		context.method_52706(class_1921::method_62277, list.size() > 7 ? SCROLLER : SCROLLER_DISABLED, left + 94, top + 18 + scrollerOffset(list.size()), 6, 27);
		int y = top + 16 + 1;
		for (int i = 0; i < list.size(); i++) {
			if (list.size() > 7 && (i < field_19163 || i >= field_19163 + 7)) continue;
			class_1914 offer = list.get(i);
			class_1799 second = offer.method_8247();
			class_1799 sell = offer.method_8250();
			int rowY = y + 2;
			method_20222(context, offer.method_19272(), offer.method_8246(), left + 5 + 5, rowY);
			if (!second.method_7960()) {
				context.method_51445(second, left + 5 + 35, rowY);
				context.method_51431(field_22793, second, left + 5 + 35, rowY);
			}
			method_20223(context, offer, left, rowY);
			context.method_51445(sell, left + 5 + 68, rowY);
			context.method_51431(field_22793, sell, left + 5 + 68, rowY);
			y += 20;
		}
		class_1914 selected = list.get(selectedIndex);
		if (field_2797.leveled) drawLevelInfo(context, left, top);
		// Minecraft also requires the merchant to be able to refresh its trades before showing
		// this tooltip; this stub does not check that.
		if (selected.method_8255() && this.method_2378(186, 35, 22, 21, mouseX, mouseY)) {
			context.method_51438(field_22793, DEPRECATED, mouseX, mouseY);
		}
		for (class_493 button : offers) {
			if (button.index < list.size() && button.method_25405(mouseX, mouseY)) button.method_25352(context, mouseX, mouseY);
		}
	}

	private void drawLevelInfo(class_332 context, int x, int y) {
		int level = field_2797.levelProgress;
		if (level >= 5) return;
		context.method_52706(class_1921::method_62277, XP_BAR_BACKGROUND, x + 136, y + 16, 102, 5);
		int low = LEVEL_XP[level - 1];
		int width = Math.min(102 * (field_2797.experience - low) / (LEVEL_XP[level] - low), 102);
		// Minecraft also draws the selected offer's reward experience as a second segment after
		// the current bar; this stub draws only the current bar.
		if (width > 0) context.method_52708(class_1921::method_62277, XP_BAR_CURRENT, 102, 5, 0, 0, x + 136, y + 16, width, 5);
	}

	private void method_20223(class_332 context, class_1914 offer, int x, int y) {
		context.method_52706(class_1921::method_62277, offer.method_8255() ? field_45487 : field_45488, x + 5 + 35 + 20, y + 3, 10, 9);
	}

	/** renderFirstBuyItem: a changed price shows the original count struck through and the adjusted one 14 px right. */
	private void method_20222(class_332 context, class_1799 adjusted, class_1799 original, int x, int y) {
		context.method_51445(adjusted, x, y);
		if (original.method_7947() == adjusted.method_7947()) {
			context.method_51431(field_22793, adjusted, x, y);
		} else {
			context.method_51432(field_22793, original, x, y, original.method_7947() == 1 ? "1" : null);
			context.method_51432(field_22793, adjusted, x + 14, y, adjusted.method_7947() == 1 ? "1" : null);
			context.method_51448().method_22903();
			context.method_51448().method_46416(0.0F, 0.0F, 300.0F);
			context.method_52706(class_1921::method_62277, field_45489, x + 7, y + 12, 9, 2);
			context.method_51448().method_22909();
		}
	}

	/** The scroller's offset down its 139 px track for the current indexStartOffset. */
	private int scrollerOffset(int size) {
		int steps = size + 1 - 7;
		if (steps <= 1) return 0;
		int step = 1 + (139 - (27 + (steps - 1) * 139 / steps)) / steps + 139 / steps;
		return field_19163 == steps - 1 ? 113 : Math.min(113, field_19163 * step);
	}

	/** A click on the scroller starts scrolling; a click on a trade row selects its offer. The scroller test is made here and in
	 * mouseDragged (not in a shared helper), as the mod's mixins expect to find it. */
	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		int size = field_2797.method_17438().size();
		// Unlike Minecraft, where a click anywhere on the 139 px track starts scrolling, only the
		// thumb, with one pixel of margin, does here.
		scrolling = size > 7 && method_2378(94, 18 + scrollerOffset(size), 6, 27, mouseX, mouseY);
		for (class_493 row : offers) {
			// Minecraft also passes the new index to the screen handler and sends it to the
			// server; this stub only stores it.
			if (row.index < size && row.method_25405(mouseX, mouseY)) selectedIndex = row.index + field_19163;
		}
		return super.method_25402(mouseX, mouseY, button);
	}

	/** A drag that scrolls (or starts on the scroller) moves the trade list with the mouse. */
	public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
		int size = field_2797.method_17438().size();
		// Minecraft scrolls only after a click has set the scrolling flag and otherwise passes the
		// drag to its parent; here a drag over the thumb also scrolls, and any other drag returns
		// false.
		if (!scrolling && !(size > 7 && method_2378(94, 18 + scrollerOffset(size), 6, 27, mouseX, mouseY))) return false;
		float f = ((float) mouseY - (field_2800 + 18) - 13.5F) / (139 - 27.0F) * (size - 7) + 0.5F;
		field_19163 = Math.max(0, Math.min((int) f, size - 7));
		return true;
	}

	/** WidgetButtonPage: a trade row's button. */
	public class class_493 extends class_339 {
		final int index;

		class_493(int x, int y, int index) {
			super(x, y, 88, 20);
			this.index = index;
		}

		/** The tooltip of the row's first buy, second buy or sell item, by where the mouse is. */
		public void method_25352(class_332 context, int mouseX, int mouseY) {
			class_1916 list = field_2797.method_17438();
			if (list.size() <= index + field_19163) return;
			class_1914 offer = list.get(index + field_19163);
			class_1799 stack = mouseX < x + 20 ? offer.method_19272()
				: mouseX < x + 50 && mouseX > x + 30 ? offer.method_8247()
				: mouseX > x + 65 ? offer.method_8250() : class_1799.field_8037;
			if (!stack.method_7960()) context.method_51446(field_22793, stack, mouseX, mouseY);
		}
	}
}
