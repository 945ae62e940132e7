package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

/** An exact decimal number setting, written as text so that no digit is lost */
public class BigDecimalNode extends ConfigurationNode<BigDecimal> {

	/** Creates an exact decimal number setting */
	public BigDecimalNode(@NotNull final ConfigurationContainer parent, @NotNull final String name) {
		super(parent, name);
	}

	@Override
	public @NotNull BigDecimal value() {
		try {
			// Parsing the text accepts any number type YAML gives. A missing value becomes "null",
			// which fails to parse and gives zero.
			return new BigDecimal(String.valueOf(getConfigValue()));
		} catch (final NumberFormatException e) {
			return defaultValue();
		}
	}

	@Override
	public @NotNull BigDecimal defaultValue() {
		return BigDecimal.ZERO;
	}

	@Override
	protected @NotNull Object serialize(@NotNull final BigDecimal value) {
		// Written as text because YAML would read a long decimal back as a double and lose digits.
		return value.toString();
	}
}
