package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A node with no value of its own that holds other nodes */
public abstract class ConfigurationContainer extends ConfigurationNode<Void> {

	/** Creates a container and registers it with its parent */
	protected ConfigurationContainer(@Nullable final ConfigurationNode<?> parent, @NotNull final String name) {
		super(parent, name);
	}

	@Override
	public void save() {
		// A container has no value of its own, so saving only writes its children, recursing into
		// nested sections.
		children.forEach(ConfigurationNode::save);
	}
}
