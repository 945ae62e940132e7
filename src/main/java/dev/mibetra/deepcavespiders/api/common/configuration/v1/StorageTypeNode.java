package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/** The storage backend type, a flat file by default */
public class StorageTypeNode extends EnumNode<StorageTypeNode.StorageType> {

	/** The storage backends */
	public enum StorageType {
		/** A flat file */
		FLAT_FILE,
		/** A MySQL database */
		MYSQL
	}

	/** Creates a storage backend type setting */
	public StorageTypeNode(@NotNull final ConfigurationContainer parent, @NotNull final String name) {
		super(parent, name);
	}

	@Override
	protected @NotNull StorageType parse(@NotNull final String value) throws IllegalArgumentException {
		return StorageType.valueOf(value.toUpperCase(Locale.ROOT));
	}

	@Override
	protected @NotNull StorageType getDefault() {
		return StorageType.FLAT_FILE;
	}
}
