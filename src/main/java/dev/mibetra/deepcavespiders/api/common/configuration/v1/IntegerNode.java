/*
 * Holds a whole number setting read from the file and pinned into a fixed range.
 */
package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import org.jetbrains.annotations.NotNull;

/** A whole number setting, clamped into its range */
public class IntegerNode extends ConfigurationNode<Integer> {

	private final int min;
	private final int max;

	/** Creates a whole number setting */
	public IntegerNode(@NotNull final ConfigurationNode<?> parent, @NotNull final String name, final int min, final int max) {
		super(parent, name);
		this.min = min;
		this.max = max;
	}

	@Override
	public @NotNull Integer value() {
		// Only an Integer counts, so 2.5 or text gives the unclamped default, and 70000 in range 1
		// to 65535 reads as 65535.
		return getConfigValue() instanceof Integer value ? Math.max(min, Math.min(max, value)) : defaultValue();
	}

	@Override
	public @NotNull Integer defaultValue() {
		return 0;
	}
}
