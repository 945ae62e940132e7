/*
 * Holds a text setting. Anything in the file that is not a YAML string, numbers and booleans
 * included, reads as the default, empty unless a subclass overrides it.
 */
package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import org.jetbrains.annotations.NotNull;

/** A text setting */
public class StringNode extends ConfigurationNode<String> {

	/** Creates a text setting */
	public StringNode(@NotNull final ConfigurationNode<?> parent, @NotNull final String name) {
		super(parent, name);
	}

	@Override
	public @NotNull String value() {
		return getConfigValue() instanceof String value ? value : defaultValue();
	}

	@Override
	public @NotNull String defaultValue() {
		return "";
	}
}
