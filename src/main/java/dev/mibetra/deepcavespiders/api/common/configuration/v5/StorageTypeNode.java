package dev.mibetra.deepcavespiders.api.common.configuration.v5;

import dev.mibetra.deepcavespiders.api.common.configuration.v1.ConfigurationContainer;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the storage backend type
 *
 * @deprecated Replaced by {@link dev.mibetra.deepcavespiders.api.common.configuration.v1.StorageTypeNode}
 */
@Deprecated(since = "1.9.0", forRemoval = true)
public final class StorageTypeNode extends dev.mibetra.deepcavespiders.api.common.configuration.v1.StorageTypeNode
{
	/**
	 * Creates a new storage backend type configuration item
	 *
	 * @param parent The parent configuration container
	 * @param name   The configuration item name
	 */
	public StorageTypeNode(@NotNull final ConfigurationContainer parent, @NotNull final String name)
	{
		// Passes parent and name unchanged to the replacement class. No behaviour is added here,
		// so both types parse and save the same values.
		super(parent, name);
	}
}
