package dev.mibetra.deepcavespiders.api.common.configuration.v4;

import dev.mibetra.deepcavespiders.api.common.configuration.v1.ConfigurationContainer;

/**
 * Implemented by the root element of a {@link ConfigurationNode} to process the item into various formats.
 * @param <T> The type of {@link ConfigurationNode} that this consumer consumes.
 * @deprecated Replaced by {@link dev.mibetra.deepcavespiders.api.common.configuration.v1.ConfigurationConsumer}
 */
@Deprecated(since = "1.6.1", forRemoval = true)
public interface ConfigurationConsumer<T extends ConfigurationContainer> extends dev.mibetra.deepcavespiders.api.common.configuration.v1.ConfigurationConsumer<T> {
}
