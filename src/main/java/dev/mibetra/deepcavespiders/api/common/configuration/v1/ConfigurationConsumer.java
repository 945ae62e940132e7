package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import org.jetbrains.annotations.NotNull;

/** Processes a configuration root node, for example into another file format */
public interface ConfigurationConsumer<T extends ConfigurationContainer> {

	/** Processes the root node */
	void consume(@NotNull T root);
}
