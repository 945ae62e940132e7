package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import org.jetbrains.annotations.NotNull;

/** A named section of the configuration file */
public class ContainerNode extends ConfigurationContainer {

	/** Creates a section and registers it with its parent */
	public ContainerNode(@NotNull final ConfigurationNode<?> parent, @NotNull final String name) {
		// A section always has a parent, so its path never starts empty.
		super(parent, name);
	}
}
