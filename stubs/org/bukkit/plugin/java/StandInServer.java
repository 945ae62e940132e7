// Stand-in for the Paper server API (see README): only what this project calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.yaml.snakeyaml.Yaml;

/** Loads the plugin that plugin.yml names, as the server does, and enables it */
public final class StandInServer {

	/** Creates the plugin's main class with {@code <server folder>/plugins/<name>/} as data folder and enables it */
	public static @NotNull JavaPlugin enable(@NotNull final File serverFolder) throws Exception {
		final Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		final String name = (String) description.get("name");
		final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(serverFolder, "plugins/" + name));
		plugin.onEnable();
		return plugin;
	}

	/** Starts the plugin in the server folder given as argument (default {@code server}), then stops it */
	public static void main(@NotNull final String[] args) throws Exception {
		enable(new File(args.length > 0 ? args[0] : "server")).onDisable();
	}
}
