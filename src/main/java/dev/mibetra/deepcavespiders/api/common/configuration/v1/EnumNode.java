package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/** A setting that names one constant of an enum */
public abstract class EnumNode<E extends Enum<E>> extends ConfigurationNode<E> {

	/** Creates an enum setting */
	public EnumNode(@NotNull final ConfigurationNode<?> parent, @NotNull final String name) {
		super(parent, name);
	}

	/** @return the constant a name stands for; throws IllegalArgumentException for none */
	protected abstract @NotNull E parse(@NotNull String value) throws IllegalArgumentException;

	/** @return the constant used when the file names none, or an unknown one */
	protected abstract @NotNull E getDefault();

	@Override
	public @NotNull E value() {
		final Object value = getConfigValue();
		// A missing entry gives the default silently; only a present but unknown name is logged.
		if (value == null) {
			return getDefault();
		}
		try {
			return parse(value.toString());
		} catch (final IllegalArgumentException e) {
			// The warning names the default in its written, lower-case form, for example
			// "flat_file".
			getLogger().warning("Unknown value '" + value + "' for " + getPath() + ", using " + serialize(getDefault()));
			return getDefault();
		}
	}

	@Override
	public @NotNull E defaultValue() {
		return getDefault();
	}

	@Override
	protected @NotNull Object serialize(@NotNull final E value) {
		return value.name().toLowerCase(Locale.ROOT);
	}
}
