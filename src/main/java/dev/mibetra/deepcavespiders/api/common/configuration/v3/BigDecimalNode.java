package dev.mibetra.deepcavespiders.api.common.configuration.v3;

import dev.mibetra.deepcavespiders.api.common.configuration.v1.ConfigurationContainer;

import org.jetbrains.annotations.NotNull;

/**
 * Big decimal value in the configuration
 *
 * @deprecated Replaced by {@link dev.mibetra.deepcavespiders.api.common.configuration.v1.BigDecimalNode}
 */
@Deprecated(since = "1.9.0", forRemoval = true)
public class BigDecimalNode extends dev.mibetra.deepcavespiders.api.common.configuration.v1.BigDecimalNode {
    /**
     * Creates a new {@link BigDecimal} value in the configuration
     *
     * @param parent The parent node for this big decimal node
     * @param name   The name of this big decimal node
     */
    public BigDecimalNode(@NotNull final ConfigurationContainer parent, @NotNull final String name) {
        // Passes parent and name unchanged to the replacement class. This subclass adds no state
        // of its own, so both types read and write the same node.
        super(parent, name);
    }
}
