package dev.mibetra.deepcavespiders.api.common.configuration.v4;

import dev.mibetra.deepcavespiders.api.common.configuration.v1.ConfigurationContainer;

/**
 * Used as the base for collecting various ConfigurationConsumers, which are used to save the config root node to other
 * file formats.
 * @deprecated Replaced by {@link dev.mibetra.deepcavespiders.api.common.configuration.v1.ConfigurationConsumerRegistry}
 */
@Deprecated(since = "1.6.1", forRemoval = true)
public abstract class ConfigurationConsumerRegistry<T extends ConfigurationContainer> extends dev.mibetra.deepcavespiders.api.common.configuration.v1.ConfigurationConsumerRegistry<T> {
}
