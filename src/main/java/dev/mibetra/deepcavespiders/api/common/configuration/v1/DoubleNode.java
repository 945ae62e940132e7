/*
 * Holds a decimal setting read from the file and pinned into the range given at construction.
 */
package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import org.jetbrains.annotations.NotNull;

/** A decimal number setting, clamped into its range */
public class DoubleNode extends ConfigurationNode<Double> {

	private final double min;
	private final double max;

	/** Creates a decimal number setting */
	public DoubleNode(@NotNull final ConfigurationNode<?> parent, @NotNull final String name, final double min, final double max) {
		super(parent, name);
		this.min = min;
		this.max = max;
	}

	@Override
	public @NotNull Double value() {
		// Any Number counts, so an integer 3 with max 1.0 reads as 1.0; text or a missing value
		// gives the default, unclamped.
		return getConfigValue() instanceof Number value ? Math.max(min, Math.min(max, value.doubleValue())) : defaultValue();
	}

	@Override
	public @NotNull Double defaultValue() {
		return 0.0;
	}
}
