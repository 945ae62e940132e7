/*
 * Reads a YAML list of names into enum constants through the subclass's parse, and writes
 * constants back as lowercase names. An entry that does not parse is logged and dropped, so one
 * bad name leaves the rest of the list usable.
 */
package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/** A setting that lists constants of an enum */
public abstract class EnumListNode<E extends Enum<E>> extends ConfigurationNode<List<E>> {

	/** Creates an enum list setting */
	public EnumListNode(@NotNull final ConfigurationNode<?> parent, @NotNull final String name) {
		super(parent, name);
	}

	/** @return the constant a name stands for; throws IllegalArgumentException for none */
	protected abstract @NotNull E parse(@NotNull String value) throws IllegalArgumentException;

	@Override
	public @NotNull List<E> value() {
		// A missing key, or a single value where a list belongs, yields the empty default.
		if (!(getConfigValue() instanceof List<?> names)) {
			return defaultValue();
		}
		final List<E> values = new ArrayList<>();
		for (final Object name : names) {
			try {
				values.add(parse(String.valueOf(name)));
			} catch (final IllegalArgumentException e) {
				getLogger().warning("Ignoring unknown value '" + name + "' in " + getPath());
			}
		}
		return values;
	}

	@Override
	public @NotNull List<E> defaultValue() {
		return List.of();
	}

	@Override
	protected @NotNull Object serialize(@NotNull final List<E> value) {
		// Saved names are lowercase, so parse must accept lowercase for a saved list to read back.
		return value.stream().map(constant -> constant.name().toLowerCase(Locale.ROOT)).toList();
	}
}
