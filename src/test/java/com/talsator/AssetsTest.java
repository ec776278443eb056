package com.talsator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** Job 13: every registered talsator item and block has its assets, and the repair tag holds the emerald. */
public class AssetsTest {
	private static InputStream resource(String path) {
		return AssetsTest.class.getClassLoader().getResourceAsStream(path);
	}

	@Test
	void everyItemAndBlockHasItsModelAndName() throws Exception {
		for (class_1792 item : class_7923.field_41178) {
			class_2960 id = class_7923.field_41178.method_10221(item);
			if (!id.method_12836().equals(TalsaTor.MOD_ID)) continue;
			try (InputStream definition = resource("assets/talsator/items/" + id.method_12832() + ".json")) {
				assertNotNull(definition, "item model definition of " + id);
			}
			String key = "item.talsator." + id.method_12832();
			assertNotEquals(key, class_2561.method_43471(key).method_10851(), "lang name of " + id);
		}
		for (class_2248 block : class_7923.field_41175) {
			class_2960 id = class_7923.field_41175.method_10221(block);
			if (!id.method_12836().equals(TalsaTor.MOD_ID)) continue;
			try (InputStream state = resource("assets/talsator/blockstates/" + id.method_12832() + ".json")) {
				assertNotNull(state, "blockstate of " + id);
			}
			String key = "block.talsator." + id.method_12832();
			assertNotEquals(key, class_2561.method_43471(key).method_10851(), "lang name of " + id);
		}
	}

	@Test
	void repairTagHoldsTheEmerald() throws Exception {
		try (InputStream tag = resource("data/talsator/tags/item/emerald_repair_items.json")) {
			Map<?, ?> json = new Gson().fromJson(new InputStreamReader(tag, StandardCharsets.UTF_8), Map.class);
			assertEquals(java.util.List.of("minecraft:emerald"), json.get("values"));
		}
	}
}
