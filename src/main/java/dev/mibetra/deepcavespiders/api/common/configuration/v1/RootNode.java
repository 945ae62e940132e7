package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

/** The root of a plugin's configuration file */
public abstract class RootNode extends ConfigurationContainer {

	private static final String VERSION_KEY = "_version";

	private final transient Plugin plugin;

	/** Creates the root node of the plugin's configuration file */
	protected RootNode(@NotNull final Plugin plugin) {
		// An empty name keeps the root out of every child's path.
		super(null, "");
		this.plugin = plugin;
	}

	@Override
	public @NotNull FileConfiguration getConfig() {
		return plugin.getConfig();
	}

	@Override
	public @NotNull Logger getLogger() {
		return plugin.getLogger();
	}

	/** @return the version of the configuration file, 0 when it has none */
	public int getVersion() {
		// A file without the key, or with a non-integer value, counts as version 0.
		return getConfig().get(VERSION_KEY) instanceof Integer version ? version : 0;
	}

	/** Sets the version of the configuration file */
	public void setVersion(final int version) {
		getConfig().set(VERSION_KEY, version);
		getConfig().setComments(VERSION_KEY, List.of("Version of this file, used to upgrade it. Don't touch!"));
	}

	/** Saves every node, then the file */
	@Override
	public void save() {
		// Nodes write into the loaded config first; only then is the file written, so it holds
		// their values.
		super.save();
		plugin.saveConfig();
	}

	/** Brings the configuration file up to the current version */
	public abstract void upgrade();
}
