// Stand-in for Minecraft 1.21.5: text/MutableText. A translatable text reads its value from the lang
// file of the namespace in its key (assets/<namespace>/lang/en_us.json on the class path).
package net.minecraft;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class class_5250 implements class_2561 {
	private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();

	private final String content;
	private final boolean translatable;

	class_5250(String content, boolean translatable) {
		this.content = content;
		this.translatable = translatable;
	}

	@Override
	public String method_10851() {
		if (!translatable) return content;
		String[] parts = content.split("\\.");
		// Unlike Minecraft, which looks keys up in the loaded language, this reads only the en_us
		// file named by the key's second dot-separated part.
		Object value = parts.length > 1 ? language(parts[1]).get(content) : null;
		return value == null ? content : value.toString();
	}

	private static synchronized Map<?, ?> language(String namespace) {
		return LANGUAGES.computeIfAbsent(namespace, ns -> {
			try (InputStream in = class_5250.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
				return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
			} catch (java.io.IOException e) {
				throw new IllegalStateException("Could not read the lang file of " + ns, e);
			}
		});
	}

	@Override
	public String toString() {
		return method_10851();
	}
}
