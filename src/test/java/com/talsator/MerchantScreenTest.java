package com.talsator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** Issue 5, jobs 10 and 11: a merchant screen opened on the client over offers of our own, drawn and clicked at chosen mouse positions. */
public class MerchantScreenTest {
	/** An open merchant screen; left and top are its background's corner. */
	record Scene(class_492 screen, class_1728 handler, int left, int top) {
		/** The first trade row's y; row n is 20 px further down. */
		int row() {
			// Background top plus 19. For example, a top of 40 puts the first row at y 59.
			return top + 19;
		}

		/** One frame drawn with the mouse at (x, y). */
		List<class_332.Draw> frame(int mouseX, int mouseY) {
			// A new context per frame keeps draws from earlier frames out of the result.
			class_332 context = new class_332();
			screen.method_25394(context, mouseX, mouseY, 0);
			return context.draws;
		}

		/** What a frame draws from y to y + 15 left of the inventory panel (a trade row), as name@x relative to left. */
		String row(int y) {
			// The 16 px y window holds a single row. x below left + 141 excludes the inventory
			// panel, whose fill starts at that x.
			return frame(0, 0).stream().filter(d -> d.y() >= y && d.y() < y + 16 && d.x() < left + 141)
				.map(d -> name(d) + "@" + (d.x() - left)).collect(Collectors.joining(" "));
		}

		/** What the frame's tooltips show with the mouse at (left + x, y). */
		List<String> tooltips(int x, int y) {
			return frame(left + x, y).stream().filter(d -> d.kind().equals("tooltip")).map(MerchantScreenTest::name).toList();
		}

		/** Where a frame draws the first texture, text or tooltip named name, as "x,y" relative to left, top; "-" when it does not. */
		String at(String name) {
			// Only the first draw with that name is used, so for repeated textures later positions
			// are ignored.
			return frame(0, 0).stream().filter(d -> name(d).equals(name)).findFirst().map(d -> (d.x() - left) + "," + (d.y() - top)).orElse("-");
		}
	}

	/**
	 * Lines read as "|". Stacks read as count and item without namespace, with the count left out
	 * when it is 1. Everything else keeps only the text after the last slash.
	 */
	static String name(class_332.Draw draw) {
		if (draw.kind().contains("line")) return "|";
		if (draw.what() instanceof class_1799 stack) return (stack.method_7947() == 1 ? "" : stack.method_7947() + " ") + stack.method_7909().toString().replaceFirst(".*:", "");
		return draw.what().toString().replaceFirst(".*/", "");
	}

	static class_1914 offer(class_1792 first, int count, class_1792 second, class_1792 sell) {
		// The second item, when present, always has a count of 1.
		return new class_1914(new class_9306(first, count), Optional.ofNullable(second).map(item -> new class_9306(item, 1)), new class_1799(sell), 1, 1, 0.05F);
	}

	/** Opens a merchant screen over offers on a level 1 villager with 5 experience. */
	static Scene open(class_1914... offers) {
		class_1728 handler = new class_1728(0, new class_1661(null));
		handler.method_17438().addAll(List.of(offers));
		handler.leveled = true;
		handler.experience = 5;
		class_492 screen = new class_492(handler, new class_1661(null), class_2561.method_43470("Librarian"));
		class_310.method_1551().method_1507(screen);
		// Centres the 276 by 166 background. For example, a screen 480 wide gives left (480 - 276)
		// / 2 = 102.
		return new Scene(screen, handler, (screen.field_22789 - 276) / 2, (screen.field_22790 - 166) / 2);
	}

	/** 1 emerald + 1 book for an enchanted book; 2 diamonds + 1 book for one, sold out; then seven rows of 20 wheat for bread, so the list scrolls. */
	static Scene librarian() {
		class_1914 soldOut = offer(class_1802.field_8477, 2, class_1802.field_8529, class_1802.field_8598);
		// This offer is drawn with the out-of-stock arrow in the second row.
		soldOut.method_8244();
		class_1914 wheat = offer(class_1802.field_8861, 20, null, class_1802.field_8229);
		return open(offer(class_1802.field_8687, 1, class_1802.field_8529, class_1802.field_8598), soldOut, wheat, wheat, wheat, wheat, wheat, wheat, wheat);
	}

	/**
	 * Prints the same scenes the tests assert on, so positions can be read directly.
	 */
	public static void main(String[] args) {
		Scene s = librarian();
		System.out.println("Merchant screen at " + s.left + "," + s.top + "; what its first rows draw (name@x from its left):");
		for (int i = 0; i < 3; i++) System.out.println("  " + s.row(s.row() + 20 * i));
		int y = s.row() + 8;
		System.out.println("hovering the first row at x 18, 42, 62, 95, 105 shows " + s.tooltips(18, y) + s.tooltips(42, y) + s.tooltips(62, y) + s.tooltips(95, y) + s.tooltips(105, y));
		System.out.println("scroller at " + s.at("scroller") + ", xp bar at " + s.at("experience_bar_background")
			+ "; labels at " + s.at("Librarian") + " " + s.at("Inventory") + " " + s.at("Trades") + "; trade row buttons " + s.screen.offers[0].method_25368() + " wide");
		System.out.println(clickPastRightEdge(s, 30) + "; " + clickPastRightEdge(s, 50));
		s.screen.method_25402(s.left + 125, y + 20, 0);
		System.out.println("a click on the second row at x 125 selects offer " + s.screen.selectedIndex + "; out of stock drawn at " + s.at("out_of_stock")
			+ "; hovering it at 190 shows " + s.tooltips(190, s.top + 45) + ", at 230 " + s.tooltips(230, s.top + 45));
		s.screen.method_25402(s.left + 136, s.top + 22, 0);
		s.screen.method_25403(s.left + 136, s.top + 157, 0, 0, 135);
		System.out.println("clicked the scroller at x 136 and dragged it down: scroller at " + s.at("scroller") + ", first row " + s.row(s.row()));
	}

	/** Holding 5 gems, a click px past the background's right edge, level with the first inventory row. */
	static String clickPastRightEdge(Scene s, int px) {
		// The cursor stack is replaced before each click, so repeated calls start from the same 5
		// gems.
		s.handler.method_34254(new class_1799(ModItems.TRADING_GEM, 5));
		// x is left + 276 + px, beyond the 276-wide background, and level with the first inventory
		// row at top + 92.
		s.screen.method_25402(s.left + 276 + px, s.top + 92, 0);
		return "a click " + px + " px past the right edge: cursor " + s.handler.method_34255() + ", last slot of the first inventory row " + s.handler.method_7611(11).method_7677();
	}

	@Test
	void gemRowDrawsTheGemAndMovesWhatFollows() {
		Scene s = librarian();
		// The gem follows a "|" separator after the emerald, and everything to its right moves
		// along.
		assertEquals("emerald@10 |@31 trading_gem@34 book@54 trade_arrow@74 enchanted_book@87", s.row(s.row()));
		assertEquals("2 diamond@10 2@21 book@40 trade_arrow_out_of_stock@60 enchanted_book@73", s.row(s.row() + 20));
		assertEquals("20 wheat@10 20@15 trade_arrow@31 bread@44", s.row(s.row() + 40));
		int y = s.row() + 8;
		// The hover x positions follow the drawn positions above, each inside its 16 px item.
		assertEquals(List.of("emerald", "trading_gem", "book", "enchanted_book"), List.of(s.tooltips(18, y), s.tooltips(42, y), s.tooltips(62, y), s.tooltips(95, y)).stream().flatMap(List::stream).toList());
	}

	@Test
	void discountedEmeraldRowGivesTheGemBothCounts() {
		class_1914 offer = offer(class_1802.field_8687, 10, null, class_1802.field_8529);
		offer.method_8245(-3);
		offer.method_8250().method_7939(3);
		Scene s = open(offer);
		// With a discount of -3 on 10, both the emerald and the gem show 7 over a struck-out 10.
		assertEquals("7 emerald@10 10@15 7@35 discount_strikethrough@17 |@45 7 trading_gem@48 10@53 7@73 discount_strikethrough@55 trade_arrow@84 3 book@97 3@108", s.row(s.row()));
		assertEquals(List.of("7 trading_gem"), s.tooltips(48 + 8, s.row() + 8));
	}

	@Test
	void widenedScreen() {
		Scene s = librarian();
		assertEquals(128, s.screen.offers[0].method_25368());
		assertEquals(List.of(), s.tooltips(105, s.row() + 8));
		// The scroller's unshifted x, 94, plus 40 gives 134. Both experience textures share the
		// same shifted position.
		assertEquals(List.of("134,18", "176,16", "176,16"), List.of(s.at("scroller"), s.at("experience_bar_background"), s.at("experience_bar_current")));
		assertEquals(List.of("200,6", "147,72", "35,6"), List.of(s.at("Librarian"), s.at("Inventory"), s.at("Trades")));
		assertEquals("a click 30 px past the right edge: cursor 0 minecraft:air, last slot of the first inventory row 5 talsator:trading_gem", clickPastRightEdge(s, 30));
		assertEquals("a click 50 px past the right edge: cursor 0 minecraft:air, last slot of the first inventory row 5 talsator:trading_gem", clickPastRightEdge(s, 50));

		s.screen.method_25402(s.left + 125, s.row() + 28, 0);
		assertEquals("182,35", s.at("out_of_stock"));
		assertEquals(List.of(), s.tooltips(190, s.top + 45));
		assertEquals(List.of("Villagers restock up to two times per day."), s.tooltips(230, s.top + 45));

		// A drag starting at the old x 96 leaves the scroller at row 18, because only the shifted
		// x grabs it.
		s.screen.method_25402(s.left + 96, s.top + 22, 0);
		s.screen.method_25403(s.left + 96, s.top + 157, 0, 0, 135);
		assertEquals("134,18", s.at("scroller"));
		s.screen.method_25402(s.left + 136, s.top + 22, 0);
		s.screen.method_25403(s.left + 136, s.top + 157, 0, 0, 135);
		// Dragged to the bottom, the scroller stops at 131.
		assertEquals("134,131", s.at("scroller"));

		List<class_332.Draw> panel = s.frame(0, 0).stream().filter(d -> d.kind().equals("fill") || d.kind().contains("line")).toList();
		// Only the first five fill and line draws are compared: the panel's fill and its four
		// border lines.
		assertEquals(List.of(new class_332.Draw("fill", s.left + 141, s.top + 74, 164, 92, 0xFFD9D9D9),
			new class_332.Draw("hline", s.left + 141, s.top + 74, 164, 1, 0xFF2B2B2B), new class_332.Draw("hline", s.left + 141, s.top + 165, 164, 1, 0xFF2B2B2B),
			new class_332.Draw("vline", s.left + 141, s.top + 75, 1, 90, 0xFF2B2B2B), new class_332.Draw("vline", s.left + 304, s.top + 75, 1, 90, 0xFF2B2B2B)),
			panel.subList(0, 5));
	}

	@Test
	void texturesMoveOnlyWhileAMerchantScreenIsOpen() {
		class_332 context = new class_332();
		class_2960 scroller = class_2960.method_60656("container/villager/scroller");
		// With no screen open, the first draw keeps x 94. After librarian() opens a merchant
		// screen, the same call lands at 134.
		class_310.method_1551().method_1507(null);
		context.method_52706(class_1921::method_62277, scroller, 94, 18, 6, 27);
		librarian();
		context.method_52706(class_1921::method_62277, scroller, 94, 18, 6, 27);
		assertEquals(List.of(94, 134), context.draws.stream().map(class_332.Draw::x).toList());
	}
}
