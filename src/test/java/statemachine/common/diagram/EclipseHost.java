/*
 * Starts Equinox inside this JVM. The bundle list is built from the plug-in's own folders and from
 * every class-path jar whose manifest names a Bundle-SymbolicName. After setting the framework
 * properties, start launches the framework and then its bundles, with the core runtime bundles
 * first. The synchronized static flag makes every later call return at once.
 */
package statemachine.common.diagram;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;

/**
 * Starts Eclipse 3.3 in this JVM, once, with the bundles of the class path, the plug-in (this
 * folder), stubs/, stubs/icu and example/. The tests and example.Launcher share it.
 */
public class EclipseHost {

	/**
	 * These bundles start first, in this order. The sort key is a bundle's index in this list, or
	 * 8 for any other bundle, and the stable sort leaves those others in installed order.
	 */
	private static final List<String> FIRST = Arrays.asList("org.eclipse.equinox.common", "org.eclipse.core.jobs",
			"org.eclipse.equinox.registry", "org.eclipse.equinox.preferences", "org.eclipse.core.contenttype",
			"org.eclipse.equinox.app", "org.eclipse.core.runtime", "org.eclipse.core.resources");
	private static boolean started;

	public static synchronized void start() throws Exception {
		if (started)
			return;
		// The flag is set before startup, so a call made after a failed start also returns without
		// starting.
		started = true;
		// osgi is the path of the framework's own jar, which is kept out of the bundle list.
		String root = new File("").getAbsolutePath(), osgi = EclipseStarter.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		String bundles = "";
		for (String folder : new String[] {"", "/stubs", "/stubs/icu", "/example"})
			bundles += "reference:file:" + root + folder + ",";
		for (String jar : System.getProperty("java.class.path").split(File.pathSeparator))
			if (jar.endsWith(".jar") && !jar.equals(osgi) && new JarFile(jar).getManifest().getMainAttributes().getValue("Bundle-SymbolicName") != null)
				bundles += "reference:file:" + jar + ",";
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.bundles", bundles);
		// With the application class loader as parent and boot delegation for every package,
		// bundles can also see class-path classes such as JUnit.
		properties.put("osgi.parentClassloader", "app");
		properties.put("org.osgi.framework.bootdelegation", "*");
		properties.put("osgi.java.profile", "jar:file:" + osgi + "!/JavaSE-1.6.profile");
		for (String area : new String[] {"install", "configuration", "instance"})
			properties.put("osgi." + area + ".area", root + "/target/eclipse/" + area);
		// These give a clean configuration on each start, a framework that stays up after startup
		// returns, and no Eclipse application, since the caller drives the workbench.
		for (String flag : new String[] {"osgi.clean", "osgi.noShutdown", "eclipse.ignoreApp"})
			properties.put(flag, "true");
		// The platform is fixed to 64-bit Linux on GTK, which is the one the tests' os.arch checks
		// expect.
		properties.put("osgi.os", "linux");
		properties.put("osgi.ws", "gtk");
		properties.put("osgi.arch", "x86_64");
		properties.put("osgi.nl", "en_US");
		EclipseStarter.setInitialProperties(properties);
		Bundle[] installed = EclipseStarter.startup(new String[0], null).getBundles();
		Arrays.sort(installed, Comparator.comparingInt(bundle -> FIRST.contains(bundle.getSymbolicName()) ? FIRST.indexOf(bundle.getSymbolicName()) : FIRST.size()));
		for (Bundle bundle : installed)
			if (bundle.getBundleId() != 0 && bundle.getHeaders().get("Fragment-Host") == null
					&& !"org.eclipse.update.configurator".equals(bundle.getSymbolicName()))
				bundle.start();
	}
}
