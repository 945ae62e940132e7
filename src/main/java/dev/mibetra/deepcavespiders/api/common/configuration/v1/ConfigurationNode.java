package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A named setting in the plugin configuration file, kept at its parents' names joined with dots */
public abstract class ConfigurationNode<T> {

	private final ConfigurationNode<?> parent;
	private final String name;

	/** The nodes under this one, in the order they were built */
	protected final List<ConfigurationNode<?>> children = new ArrayList<>();

	/** Creates a node and registers it with its parent */
	protected ConfigurationNode(@Nullable final ConfigurationNode<?> parent, @NotNull final String name) {
		this.parent = parent;
		this.name = name;
		if (parent != null) {
			// Children are listed in the order they were created, which is also the order save
			// writes them.
			parent.children.add(this);
		}
	}

	/** @return the dotted path of this node in the configuration file */
	public @NotNull String getPath() {
		final String parentPath = parent == null ? "" : parent.getPath();
		// The root has an empty name, so its children get no leading dot. For example, minY under
		// range under spawnOptions gives "spawnOptions.range.minY".
		return parentPath.isEmpty() ? name : parentPath + "." + name;
	}

	/** @return the configuration file that holds this node */
	public @NotNull FileConfiguration getConfig() {
		// Walks up to the root, which must override this. A parentless node that does not override
		// it throws NullPointerException.
		return parent.getConfig();
	}

	/** @return the logger of the owning plugin */
	public @NotNull Logger getLogger() {
		return parent.getLogger();
	}

	/** @return the value in the file, or {@link #defaultValue()} when it is missing or invalid */
	public T value() {
		return defaultValue();
	}

	/** @return the value used when the file holds none */
	public @Nullable T defaultValue() {
		return null;
	}

	/** @return the raw value at this node's path */
	protected @Nullable Object getConfigValue() {
		// May be null or of any type YAML loads, so value() checks the type.
		return getConfig().get(getPath());
	}

	/** Writes a value at this node's path */
	public void setConfigValue(@NotNull final T value) {
		getConfig().set(getPath(), serialize(value));
	}

	/** @return the value in the form written to the file */
	protected @NotNull Object serialize(@NotNull final T value) {
		return value;
	}

	/** Writes this node's value to the configuration */
	public void save() {
		// Reading then writing back replaces a missing or invalid entry with the default and an
		// out-of-range number with its clamped value.
		setConfigValue(value());
	}

	/** @return the comment lines above this node */
	public @NotNull List<String> getComments() {
		return getConfig().getComments(getPath());
	}

	/** Sets the comment lines above this node */
	public void setComments(@NotNull final String... comments) {
		// Replaces any lines set earlier for this path.
		getConfig().setComments(getPath(), List.of(comments));
	}
}
