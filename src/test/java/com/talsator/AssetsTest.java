package com.talsator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;

import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** Job 13: every registered talsator item and block has its assets, and the repair tag holds the emerald. */
public class AssetsTest {
	/**
	 * Returns null for a missing resource, which the assertNotNull checks then report.
	 */
	private static InputStream resource(String path) {
		return AssetsTest.class.getClassLoader().getResourceAsStream(path);
	}

	/** Each talsator entry of the registry has its json in the assets folder and a name in the lang file. */
	private static <T> void checkAssets(class_2378<T> registry, String folder, String kind) throws Exception {
		// Walks the whole registry and skips entries from other namespaces.
		for (T entry : registry) {
			class_2960 id = registry.method_10221(entry);
			if (!id.method_12836().equals(TalsaTor.MOD_ID)) continue;
			try (InputStream json = resource("assets/talsator/" + folder + "/" + id.method_12832() + ".json")) {
				assertNotNull(json, folder + " of " + id);
			}
			String key = kind + ".talsator." + id.method_12832();
			// A lang entry that is missing renders as the key itself, so equal strings mean the
			// entry has no name.
			assertNotEquals(key, class_2561.method_43471(key).method_10851(), "lang name of " + id);
		}
	}

	@Test
	void everyItemAndBlockHasItsModelAndName() throws Exception {
		checkAssets(class_7923.field_41178, "items", "item");
		checkAssets(class_7923.field_41175, "blockstates", "block");
	}

	@Test
	void repairTagHoldsTheEmerald() throws Exception {
		try (InputStream tag = resource("data/talsator/tags/item/emerald_repair_items.json")) {
			// A missing tag file fails here with an exception instead of an assertion message.
			Map<?, ?> json = new Gson().fromJson(new InputStreamReader(tag, StandardCharsets.UTF_8), Map.class);
			// An exact list comparison, so extra entries fail just as a missing emerald does.
			assertEquals(java.util.List.of("minecraft:emerald"), json.get("values"));
		}
	}
}
