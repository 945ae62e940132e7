// Stand-in for the Paper server API (see README): only what this project calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/** Base class of a plugin's main class */
public abstract class JavaPlugin implements Plugin {

	private File configFile;
	private Logger logger;
	private FileConfiguration config;

	final void init(@NotNull final String name, @NotNull final File dataFolder) {
		this.configFile = new File(dataFolder, "config.yml");
		this.logger = Logger.getLogger(name);
	}

	/** Called when the server enables the plugin */
	public void onEnable() {
	}

	/** Called when the server disables the plugin */
	public void onDisable() {
	}

	@Override
	public @NotNull FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			// A missing /config.yml resource throws here; Bukkit instead leaves the config without
			// defaults.
			try (Reader defaults = new InputStreamReader(getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8);
					Reader file = configFile.isFile() ? Files.newBufferedReader(configFile.toPath()) : Reader.nullReader()) {
				config.setDefaults(new FileConfiguration().load(defaults));
				config.load(file);
			} catch (final IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	@Override
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (final IOException e) {
			logger.severe("Could not save " + configFile + ": " + e);
		}
	}

	@Override
	public @NotNull Logger getLogger() {
		return logger;
	}
}
