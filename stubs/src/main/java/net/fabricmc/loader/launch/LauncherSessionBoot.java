// Stand-in for Fabric Loader: boots the launcher when JUnit starts, so Jupiter loads the test classes through it.
package net.fabricmc.loader.launch;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class LauncherSessionBoot implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		Thread.currentThread().setContextClassLoader(Launcher.boot());
	}
}
