package dev.mibetra.deepcavespiders.api.common.configuration.v5;

import dev.mibetra.deepcavespiders.api.common.configuration.v1.ConfigurationContainer;

/**
 * Holds configuration values for MySQL databases
 * @deprecated Replaced by {@link dev.mibetra.deepcavespiders.api.common.configuration.v1.MySQLConfiguration}
 */
@Deprecated(since = "1.9.0", forRemoval = true)
public final class MySQLConfiguration extends dev.mibetra.deepcavespiders.api.common.configuration.v1.MySQLConfiguration
{
	/**
	 * Creates a new MySQL configuration instance
	 * @param parent The parent configuration container
	 */
	public MySQLConfiguration(final ConfigurationContainer parent)
	{
		// Delegates entirely to the replacement class, so this type only keeps the old package
		// name working until it is removed.
		super(parent);
	}
}
