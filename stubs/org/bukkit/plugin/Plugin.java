// Stand-in for the Paper server API (see README): only what this project calls.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.jetbrains.annotations.NotNull;

/** A plugin loaded by the server */
public interface Plugin {

	/** @return the plugin's config.yml, loaded on first use */
	@NotNull FileConfiguration getConfig();

	/** Writes the config back to the plugin's config.yml */
	void saveConfig();

	/** @return the plugin's logger */
	@NotNull Logger getLogger();
}
