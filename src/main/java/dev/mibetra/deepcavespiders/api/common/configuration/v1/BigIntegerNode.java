package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import java.math.BigInteger;

import org.jetbrains.annotations.NotNull;

/** An exact whole number setting of any size */
public class BigIntegerNode extends ConfigurationNode<BigInteger> {

	/** Creates an exact whole number setting */
	public BigIntegerNode(@NotNull final ConfigurationContainer parent, @NotNull final String name) {
		super(parent, name);
	}

	@Override
	public @NotNull BigInteger value() {
		try {
			// A missing value reads as "null" and a decimal such as 1.5 fails to parse; both give
			// zero.
			return new BigInteger(String.valueOf(getConfigValue()));
		} catch (final NumberFormatException e) {
			return defaultValue();
		}
	}

	@Override
	public @NotNull BigInteger defaultValue() {
		return BigInteger.ZERO;
	}
}
