// Stand-in for Fabric Loader: the child-first class loader that passes game, mod and test classes through Mixin.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class TransformingClassLoader extends ClassLoader {
	private static final String[] PARENT_FIRST = {
		"java.", "javax.", "jdk.", "sun.", "com.sun.",
		"org.objectweb.asm.", "org.spongepowered.",
		"org.slf4j.", "org.apache.logging.", "com.google.gson.", "it.unimi.dsi.",
		"org.junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.",
		"net.fabricmc.api.", "net.fabricmc.loader.",
	};

	private IMixinTransformer transformer;

	static {
		registerAsParallelCapable();
	}

	TransformingClassLoader(ClassLoader parent) {
		super("TransformingClassLoader", parent);
	}

	void setTransformer(IMixinTransformer transformer) {
		this.transformer = transformer;
	}

	boolean isClassLoaded(String name) {
		return findLoadedClass(name) != null;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (isParentFirst(name)) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				c = findClass(name);
			}
			if (resolve) {
				resolveClass(c);
			}
			return c;
		}
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		URL url = getParent().getResource(name.replace('.', '/') + ".class");
		if (url != null && "jrt".equals(url.getProtocol())) {
			return getParent().loadClass(name); // a JDK class
		}
		byte[] bytes = null;
		if (url != null) {
			try (InputStream in = url.openStream()) {
				bytes = in.readAllBytes();
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
		// With no class file, Mixin may generate the class (the synthetic Args classes of @ModifyArgs).
		if (transformer != null) {
			bytes = transformer.transformClassBytes(name, name, bytes);
		}
		if (bytes == null) {
			throw new ClassNotFoundException(name);
		}
		return defineClass(name, bytes, 0, bytes.length);
	}

	private static boolean isParentFirst(String name) {
		if (name.startsWith("org.spongepowered.asm.synthetic.")) {
			return false;
		}
		for (String prefix : PARENT_FIRST) {
			if (name.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}
}
