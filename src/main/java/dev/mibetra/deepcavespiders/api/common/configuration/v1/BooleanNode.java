package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import org.jetbrains.annotations.NotNull;

/** A true or false setting */
public class BooleanNode extends ConfigurationNode<Boolean> {

	/** Creates a true or false setting */
	public BooleanNode(@NotNull final ConfigurationNode<?> parent, @NotNull final String name) {
		super(parent, name);
	}

	@Override
	public @NotNull Boolean value() {
		// Only a YAML boolean counts; a quoted "true" or a number gives false.
		return getConfigValue() instanceof Boolean value ? value : defaultValue();
	}

	@Override
	public @NotNull Boolean defaultValue() {
		return false;
	}
}
