// Stand-in for Fabric Loader: the Mixin service that feeds Mixin class bytes and classes from the launcher.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class LauncherMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IClassTracker {
	private final ClassLoader parent = LauncherMixinService.class.getClassLoader();

	IMixinTransformer createTransformer() {
		return getInternal(IMixinTransformerFactory.class).createTransformer();
	}

	@Override
	public String getName() {
		return "Launcher";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	protected ILogger createLogger(String name) {
		return new LoggerAdapterConsole(name);
	}

	@Override
	public IClassProvider getClassProvider() {
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return this;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return Collections.emptyList();
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		return parent.getResourceAsStream(name);
	}

	// IClassProvider

	@Override
	public URL[] getClassPath() {
		return new URL[0];
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException {
		return findClass(name, false);
	}

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, Launcher.classLoader());
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, parent);
	}

	// IClassBytecodeProvider: the raw, untransformed bytes, JDK classes included

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		return getClassNode(name, runTransformers, ClassReader.EXPAND_FRAMES);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
		// The runTransformers argument is ignored, and the bytes come straight from the parent
		// loader, whereas Fabric Loader's Mixin service can apply its own pre-Mixin
		// transformations when asked.
		InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class");
		if (in == null) {
			throw new ClassNotFoundException(name);
		}
		try (in) {
			ClassNode node = new ClassNode();
			new ClassReader(in.readAllBytes()).accept(node, readerFlags);
			return node;
		}
	}

	// IClassTracker

	@Override
	public void registerInvalidClass(String name) {
	}

	@Override
	public boolean isClassLoaded(String name) {
		return Launcher.classLoader() != null && Launcher.classLoader().isClassLoaded(name);
	}

	@Override
	public String getClassRestrictions(String name) {
		return "";
	}
}
