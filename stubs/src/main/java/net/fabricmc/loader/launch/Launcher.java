// Stand-in for Fabric Loader: boots Mixin, loads the game through the transforming class loader and runs the mods' entrypoints.
package net.fabricmc.loader.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
	private static final Logger LOGGER = LoggerFactory.getLogger("Launcher");
	private static TransformingClassLoader classLoader;

	private Launcher() {
	}

	/** Boots, then runs {@code args[0]}'s {@code main} with the other arguments, loaded through the transforming loader. */
	public static void main(String[] args) throws Throwable {
		ClassLoader loader = boot();
		if (args.length == 0 || args[0].isEmpty()) {
			return;
		}
		Thread.currentThread().setContextClassLoader(loader);
		Method main = Class.forName(args[0], false, loader).getMethod("main", String[].class);
		try {
			main.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** Boots Mixin and runs the mods' entrypoints, once; returns the transforming class loader. */
	public static synchronized ClassLoader boot() {
		if (classLoader != null) {
			return classLoader;
		}
		ClassLoader parent = Launcher.class.getClassLoader();
		List<JsonObject> mods = readModJsons(parent);
		classLoader = new TransformingClassLoader(parent);

		MixinBootstrap.init();
		// The side is always CLIENT here, whereas Fabric Loader sets it from the environment the
		// game runs in.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		for (JsonObject mod : mods) {
			for (String config : strings(mod.getAsJsonArray("mixins"))) {
				Mixins.addConfiguration(config);
			}
		}
		gotoPhase(MixinEnvironment.Phase.INIT);
		gotoPhase(MixinEnvironment.Phase.DEFAULT);
		classLoader.setTransformer(((LauncherMixinService) MixinService.getService()).createTransformer());

		for (JsonObject mod : mods) {
			for (String name : entrypoints(mod, "main")) {
				((ModInitializer) instantiate(name)).onInitialize();
			}
		}
		for (JsonObject mod : mods) {
			for (String name : entrypoints(mod, "client")) {
				((ClientModInitializer) instantiate(name)).onInitializeClient();
			}
		}
		return classLoader;
	}

	static TransformingClassLoader classLoader() {
		return classLoader;
	}

	private static List<JsonObject> readModJsons(ClassLoader loader) {
		List<JsonObject> mods = new ArrayList<>();
		try {
			Enumeration<URL> urls = loader.getResources("fabric.mod.json");
			while (urls.hasMoreElements()) {
				try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
					mods.add(JsonParser.parseReader(reader).getAsJsonObject());
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Could not read fabric.mod.json", e);
		}
		List<String> ids = new ArrayList<>();
		for (JsonObject mod : mods) {
			// A mod without an id is logged as "?" here; Fabric Loader rejects a fabric.mod.json
			// that has no id.
			ids.add(mod.has("id") ? mod.get("id").getAsString() : "?");
		}
		LOGGER.info("Loading {} mods: {}", mods.size(), String.join(", ", ids));
		return mods;
	}

	private static List<String> entrypoints(JsonObject mod, String key) {
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		return strings(entrypoints == null ? null : entrypoints.getAsJsonArray(key));
	}

	private static List<String> strings(JsonArray array) {
		List<String> list = new ArrayList<>();
		if (array != null) {
			for (JsonElement element : array) {
				// Each entry must be a plain string here; Fabric Loader also accepts object
				// entries for mixins and entrypoints.
				list.add(element.getAsString());
			}
		}
		return list;
	}

	private static Object instantiate(String name) {
		try {
			// Only a no-argument constructor is tried here; Fabric Loader also accepts
			// "Class::member" references to static fields and methods.
			return Class.forName(name, true, classLoader).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Could not create entrypoint " + name, e);
		}
	}

	// MixinEnvironment.gotoPhase is package-private; Fabric Loader calls it the same way.
	private static void gotoPhase(MixinEnvironment.Phase phase) {
		try {
			Method method = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			method.setAccessible(true);
			method.invoke(null, phase);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Could not go to Mixin phase " + phase, e);
		}
	}
}
