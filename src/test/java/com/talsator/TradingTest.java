/*
 * Checks how the trading gem stands in for emeralds: loot tables replace emerald drops with gems
 * unless the block state is emerald ore, offers with an emerald price accept gems and emerald
 * sales pay out gems, and the merchant screen handler shifts its slots and routes gem
 * shift-clicks. A static appender copies every log4j message into LOG; LOG collects across tests,
 * so tests clear it before the part they check. screen builds a handler over a fresh player, and
 * pay, click and seen drive it through the handler's click method the way a player would, reading
 * back slot and cursor stacks as strings.
 */
package com.talsator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.apache.logging.log4j.core.impl.Log4jContextFactory;
import org.junit.jupiter.api.Test;

/** Issue 4, jobs 7-9: trading gems from loot tables, in trade offers and in the merchant screen handler. */
public class TradingTest {
	static final class_1792 GEM = ModItems.TRADING_GEM, EMERALD = class_1802.field_8687, BREAD = class_1802.field_8229;
	static final class_1792 BOOK = class_1802.field_8529, WHEAT = class_1802.field_8861;
	/**
	 * Short aliases for the three click actions the tests use, in the order pick up, shift-click,
	 * throw.
	 */
	static final class_1713 PICKUP = class_1713.field_7790, QUICK_MOVE = class_1713.field_7794, THROW = class_1713.field_7795;
	/** Every message logged since the last clear. */
	static final List<String> LOG = new ArrayList<>();

	static {
		// Appenders are created with a name. The only thing this one does is record the formatted
		// message text.
		AbstractAppender appender = new AbstractAppender("TradingTest", null, null, true, Property.EMPTY_ARRAY) {
			@Override
			public void append(LogEvent event) {
				LOG.add(event.getMessage().getFormattedMessage());
			}
		};
		// Started before it is attached, since log4j skips delivering events to an appender that
		// has not been started.
		appender.start();
		for (LoggerContext context : ((Log4jContextFactory) LogManager.getFactory()).getSelector().getLoggerContexts()) {
			// Attached at the root logger of every context, so messages from any logger reach LOG.
			context.getConfiguration().getRootLogger().addAppender(appender, null, null);
			// updateLoggers makes existing loggers pick up the changed configuration.
			context.updateLoggers();
		}
	}

	static class_1799 stack(class_1792 item, int count) {
		return new class_1799(item, count);
	}

	/** Job 7: a table of 3 emeralds and 2 bread rolled through generateLoot overload 0, 1 or 2, with state as the block state. */
	static String roll(int overload, class_2680 state) {
		class_52 table = new class_52(List.of(stack(EMERALD, 3), stack(BREAD, 2)));
		class_8567 parameters = new class_8567();
		// The block-state parameter is set only when a state is given, so the null case rolls with
		// no block state at all.
		if (state != null) parameters.with(class_181.field_1224, state);
		List<class_1799> loot = new ArrayList<>();
		if (overload == 0) table.method_320(new class_47(parameters), loot::add);
		else if (overload == 1) table.method_51882(parameters, loot::add);
		else table.method_51880(parameters, 42L, loot::add);
		return loot.toString();
	}

	static class_1914 offer(class_1792 price, int count, class_1792 sold, int soldCount) {
		// No second buy item, and at most 12 uses, so one trade never sells the offer out.
		return new class_1914(new class_9306(price, count), Optional.empty(), stack(sold, soldCount), 12, 1, 0.05F);
	}

	/** A fresh player's trade screen handler (the client's, as the screen opens it) showing these offers. */
	static class_1728 screen(class_1914... offers) {
		class_3222 player = new class_3222(new class_3218(new MinecraftServer(), new class_5455(), null));
		// Slots 0-2 are the merchant's payment and result slots, and slot 3 onward is the player's
		// inventory.
		class_1728 handler = new class_1728(1, player.method_31548());
		handler.method_17438().addAll(List.of(offers));
		return handler;
	}

	static class_1661 inventory(class_1728 h) {
		// Slot 3 is the first player-inventory slot, and its field_7871 gives the player's
		// inventory object.
		return (class_1661) h.method_7611(3).field_7871;
	}

	static void click(class_1728 h, int slot, int button, class_1713 action) {
		// field_7546 is the player who performs every click.
		h.method_7593(slot, button, action, inventory(h).field_7546);
	}

	/** The player picks stack up from an inventory slot and drops it all on slot. */
	static void pay(class_1728 h, int slot, class_1799 stack) {
		// Overwrites slot 3 and then moves the whole stack to slot via two pick-up clicks, so the
		// cursor ends empty when the target slot takes it all.
		h.method_7611(3).method_53512(stack);
		click(h, 3, 0, PICKUP);
		click(h, slot, 0, PICKUP);
	}

	/** The stacks in the given slots, then the cursor's. */
	static String seen(class_1728 h, int... slots) {
		List<class_1799> out = new ArrayList<>();
		for (int slot : slots) out.add(h.method_7611(slot).method_7677());
		// The cursor stack is always the last element, after the requested slots.
		out.add(h.method_34255());
		return out.toString();
	}

	static boolean logged(String start) {
		return LOG.stream().anyMatch(line -> line.startsWith(start));
	}

	static String storedSellItem(class_1914 offer) throws ReflectiveOperationException {
		// Reads the private field by name to compare the stored stack with what the getter
		// returns; the two can differ.
		Field field = class_1914.class.getDeclaredField("field_9148");
		field.setAccessible(true);
		return String.valueOf(field.get(offer));
	}

	/** Job 8: 4, then 7 gems paid against 5 emeralds for a book, then the result taken: [payment, result, cursor] each time. */
	static List<String> buyBookWithGems() {
		// Against a price of 5 emeralds: 4 gems show no result; adding 3 makes 7 and shows the
		// book; taking the book leaves 7 - 5 = 2 gems.
		class_1728 h = screen(offer(EMERALD, 5, BOOK, 1));
		pay(h, 0, stack(GEM, 4));
		String four = seen(h, 0, 2);
		pay(h, 0, stack(GEM, 3));
		String seven = seen(h, 0, 2);
		click(h, 2, 0, PICKUP);
		return List.of(four, seven, seen(h, 0, 2));
	}

	/** Job 8: 10 wheat paid for 3 emeralds: the result shown, then taken; then getSellItem and the stored sell stack. */
	static List<String> sellWheatForEmeralds() throws ReflectiveOperationException {
		class_1914 sale = offer(WHEAT, 10, EMERALD, 3);
		class_1728 h = screen(sale);
		pay(h, 0, stack(WHEAT, 10));
		String shown = seen(h, 2);
		click(h, 2, 0, PICKUP);
		// For the sale, the getter reports 3 gems while the stored stack stays 3 emeralds.
		return List.of(shown, seen(h, 0, 2), sale.method_8250().toString(), storedSellItem(sale));
	}

	/** Job 9: 40 gems shift-clicked from slot 12, then 5 bread from slot 4 and back from hotbar slot 30, then the gems picked up. */
	static List<String> shiftClicks(class_1728 h) {
		h.method_7611(12).method_53512(stack(GEM, 40));
		// Shift-clicking the gems moves all 40 into payment slot 0, which then shows the book.
		click(h, 12, 0, QUICK_MOVE);
		String gems = seen(h, 0, 2, 12);
		h.method_7611(4).method_53512(stack(BREAD, 5));
		click(h, 4, 0, QUICK_MOVE);
		String toHotbar = seen(h, 4, 30);
		// Bread shift-clicked from slot 4 goes to hotbar slot 30; shift-clicked back, it lands in
		// slot 3, the first free inventory slot.
		click(h, 30, 0, QUICK_MOVE);
		String back = seen(h, 3, 30);
		// Lifts all 40 gems from slot 0 onto the cursor.
		click(h, 0, 0, PICKUP);
		return List.of(gems, toHotbar, back, seen(h, 0));
	}

	static boolean paymentSlotsAccept(class_1728 h, class_1792 item) {
		// Both payment slots must accept a single stack of the item.
		return h.method_7611(0).method_7680(stack(item, 1)) && h.method_7611(1).method_7680(stack(item, 1));
	}

	@Test
	void job7_emeraldsFromEveryOverloadBecomeGemsButNotFromEmeraldOre() {
		for (int overload = 0; overload < 3; overload++) {
			assertEquals("[3 talsator:trading_gem, 2 minecraft:bread]", roll(overload, null));
			// A diamond ore state does not stop the swap; only the two emerald ore states keep
			// emeralds.
			assertEquals("[3 talsator:trading_gem, 2 minecraft:bread]", roll(overload, class_2246.field_10442.method_9564()));
			for (class_2248 ore : List.of(class_2246.field_10013, class_2246.field_29220)) {
				assertEquals("[3 minecraft:emerald, 2 minecraft:bread]", roll(overload, ore.method_9564()));
			}
		}
	}

	@Test
	void job8_gemsPayEmeraldPricesAndEmeraldSalesPayOutGems() throws ReflectiveOperationException {
		// Clearing LOG first, so lines logged by earlier tests or the handler's construction
		// cannot satisfy the checks below.
		LOG.clear();
		assertEquals(List.of("[4 talsator:trading_gem, 0 minecraft:air, 0 minecraft:air]",
				"[7 talsator:trading_gem, 1 minecraft:book, 0 minecraft:air]",
				"[2 talsator:trading_gem, 0 minecraft:air, 1 minecraft:book]"), buyBookWithGems());
		// With only 4 gems against a price of 5, the offer match logs its entry and returns false.
		assertTrue(logged("[EH][Offer][matchesBuyItems][HEAD] first=talsator:trading_gem x4 second=EMPTY"));
		assertTrue(logged("[EH][Offer][matchesBuyItems][RET ] result=false first=talsator:trading_gem x4 second=EMPTY"));
		assertEquals(List.of("[3 talsator:trading_gem, 0 minecraft:air]", "[0 minecraft:air, 0 minecraft:air, 3 talsator:trading_gem]",
				"3 talsator:trading_gem", "3 minecraft:emerald"), sellWheatForEmeralds());
	}

	@Test
	void gemPaymentFollowsTheAdjustedPriceTheSecondBuyItemAndTheComponents() {
		class_1914 raised = offer(EMERALD, 5, BOOK, 1);
		// Raising the price by 2 makes it 7, so 6 gems show no result. One more gem completes 7 of
		// 7, and taking the book leaves slot 0 empty.
		raised.method_8245(2);
		class_1728 h = screen(raised);
		pay(h, 0, stack(GEM, 6));
		assertEquals("[0 minecraft:air, 0 minecraft:air]", seen(h, 2));
		pay(h, 0, stack(GEM, 1));
		click(h, 2, 0, PICKUP);
		assertEquals("[0 minecraft:air, 1 minecraft:book]", seen(h, 0));

		h = screen(new class_1914(new class_9306(EMERALD, 5), Optional.of(new class_9306(BOOK, 1)), stack(BREAD, 1), 12, 1, 0.05F));
		// Gems placed in slot 1 alone show no result while the book is missing.
		pay(h, 1, stack(GEM, 7));
		assertEquals("[0 minecraft:air, 0 minecraft:air]", seen(h, 2));
		pay(h, 0, stack(BOOK, 1));
		click(h, 2, 0, PICKUP);
		// Once the book is in slot 0 the trade completes, spending 5 of the 7 gems in slot 1 and
		// leaving 2.
		assertEquals("[0 minecraft:air, 2 talsator:trading_gem, 1 minecraft:bread]", seen(h, 0, 1));

		h = screen(offer(WHEAT, 10, EMERALD, 3));
		// Gems do not pay a price in wheat.
		pay(h, 0, stack(GEM, 10));
		assertEquals("[0 minecraft:air, 0 minecraft:air]", seen(h, 2));

		class_9329 enchanted = new class_9329(new class_9304(Map.of(class_6880.method_40223(new class_1887(3)), 1)));
		// An emerald requirement with no components matches a gem, but one that demands an
		// enchantment component does not.
		assertTrue(new class_9306(class_6880.method_40223(EMERALD), 5, class_9329.EMPTY).method_57552(stack(GEM, 1)));
		assertFalse(new class_9306(class_6880.method_40223(EMERALD), 5, enchanted).method_57552(stack(GEM, 1)));
	}

	@Test
	void job9_handlerTakesGemsInPaymentSlotsShiftsSlotsAndLogsGemClicks() {
		LOG.clear();
		class_1728 h = screen(offer(EMERALD, 5, BOOK, 1));
		// The slot-shifting mixin logs its counts while the handler is built.
		assertTrue(logged("MerchantScreenHandlerSlotOffsetMixin: completed. playerInvSlotsSeen=36, merchantSlotsSeen=3, playerShifted=36, merchantShifted=3, shiftedTotal=39"));
		int[] paymentX = {136, 162, 220};
		for (int i = 0; i < 39; i++) {
			// Each slot is expected 40 px right of its vanilla position. For slot 12: (12 - 3) % 9
			// = 0, so x = 108 + 40 = 148, and y = 84 + 1 × 18 = 102. Slots 30-38 are the hotbar at
			// y 142.
			int x = i < 3 ? paymentX[i] : 108 + (i - 3) % 9 * 18;
			int y = i < 3 ? 37 : i < 30 ? 84 + (i - 3) / 9 * 18 : 142;
			assertEquals(List.of(x + 40, y), List.of(h.method_7611(i).field_7873, h.method_7611(i).field_7872), "slot " + i);
		}
		assertTrue(paymentSlotsAccept(h, GEM) && paymentSlotsAccept(h, EMERALD));
		LOG.clear();
		assertEquals(List.of("[40 talsator:trading_gem, 1 minecraft:book, 0 minecraft:air, 0 minecraft:air]",
				"[0 minecraft:air, 5 minecraft:bread, 0 minecraft:air]", "[5 minecraft:bread, 0 minecraft:air, 0 minecraft:air]",
				"[0 minecraft:air, 40 talsator:trading_gem]"), shiftClicks(h));
		// The logged slot text shows payment slot 0 already moved to x 176, i.e. 136 + 40.
		assertTrue(logged("[EH][Click][HEAD] handler=net.minecraft.class_1728 action=field_7790 slotIndex=0 button=0 suspiciousIndex=false cursor=EMPTY Slot[0](x=176"));
		assertTrue(logged("[EH][Click][RET ] handler=net.minecraft.class_1728 action=field_7790 slotIndex=0 button=0 suspiciousIndex=false cursor=talsator:trading_gem x40"));
	}

	@Test
	void gemShiftClicksFillPaymentSlotsThenFallBackAndOnlyGemOrThrowClicksAreLogged() {
		// A handler with no offers, so the shift-clicks below depend only on the slots.
		class_1728 h = screen();
		h.method_7611(0).method_53512(stack(GEM, 60));
		h.method_7611(31).method_53512(stack(GEM, 10));
		// Slot 0 fills to 64 with 4 of the 10 gems, and the remaining 6 go to slot 1.
		click(h, 31, 0, QUICK_MOVE);
		assertEquals("[64 talsator:trading_gem, 6 talsator:trading_gem, 0 minecraft:air, 0 minecraft:air]", seen(h, 0, 1, 31));
		click(h, 1, 0, QUICK_MOVE);
		// Shift-clicking out of a payment slot sends the 6 gems to slot 3.
		assertEquals("[0 minecraft:air, 6 talsator:trading_gem, 0 minecraft:air]", seen(h, 1, 3));

		h.method_7611(1).method_53512(stack(BOOK, 1));
		h.method_7611(13).method_53512(stack(GEM, 10));
		// With slot 0 full at 64 and slot 1 holding a book, the gems fall back to hotbar slot 30.
		click(h, 13, 0, QUICK_MOVE);
		assertEquals("[0 minecraft:air, 10 talsator:trading_gem, 0 minecraft:air]", seen(h, 13, 30));

		LOG.clear();
		h.method_7611(5).method_53512(stack(BREAD, 5));
		click(h, 5, 0, PICKUP);
		click(h, 5, 0, PICKUP);
		// Picking up bread and putting it back logs nothing, because neither click involves a gem
		// or a throw.
		assertEquals(List.of(), LOG);
		click(h, 5, 0, THROW);
		assertTrue(logged("[EH][Click][HEAD] handler=net.minecraft.class_1728 action=field_7795 slotIndex=5") && logged("[EH][Click][RET ]"));
		class_1937 world = inventory(h).field_7546.method_37908();
		// The throw drops one bread as an item entity and leaves 4 in the slot.
		assertEquals("[4 minecraft:bread, 1 minecraft:bread]", List.of(h.method_7611(5).method_7677(), ((class_1542) world.entities.get(0)).method_6983()).toString());
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		String[] overloads = {"LootContext", "LootWorldContext", "LootWorldContext, seed"};
		// One line per overload index, labeled with the overload's parameter types.
		for (int i = 0; i < 3; i++) {
			System.out.println("job 7: 3 emeralds + 2 bread via generateLoot(" + overloads[i] + "): " + roll(i, null) + "; from emerald ore: "
				+ roll(i, class_2246.field_10013.method_9564()) + "; from deepslate emerald ore: " + roll(i, class_2246.field_29220.method_9564()));
		}
		System.out.println("job 8: 4 gems, 7 gems, result taken, against 5 emeralds for a book [payment, result, cursor]: " + buyBookWithGems());
		System.out.println("job 8: 10 wheat for 3 emeralds [result shown, after taking it, getSellItem, stored sell stack]: " + sellWheatForEmeralds());
		class_1728 h = screen(offer(EMERALD, 5, BOOK, 1));
		// Prints the shifted positions next to the vanilla ones for comparison.
		System.out.println("job 9: payment slot 0 at " + h.method_7611(0).field_7873 + "," + h.method_7611(0).field_7872 + " (vanilla 136,37), slot 3 at "
			+ h.method_7611(3).field_7873 + "," + h.method_7611(3).field_7872 + " (vanilla 108,84); payment slots take gems and emeralds: "
			+ (paymentSlotsAccept(h, GEM) && paymentSlotsAccept(h, EMERALD)));
		System.out.println("job 9: shift-click 40 gems from slot 12 [payment, result, 12, cursor], bread 4 -> hotbar [4, 30, cursor], back [3, 30, cursor],"
			+ " gems picked up [payment, cursor]: " + shiftClicks(h));
	}
}
