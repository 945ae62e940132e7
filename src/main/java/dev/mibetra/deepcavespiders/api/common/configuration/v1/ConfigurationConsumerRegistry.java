package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** Collects {@link ConfigurationConsumer}s and hands a root node to each of them */
public abstract class ConfigurationConsumerRegistry<T extends ConfigurationContainer> {

	private final List<ConfigurationConsumer<T>> consumers = new ArrayList<>();

	/** Registers a consumer, unless it is registered already */
	public void register(@NotNull final ConfigurationConsumer<T> consumer) {
		// Duplicates are judged by equals, which for a lambda means the same instance.
		if (!consumers.contains(consumer)) {
			consumers.add(consumer);
		}
	}

	/** Hands the root node to every registered consumer, in the order they were registered */
	public void consume(@NotNull final T root) {
		// A consumer that throws stops the ones after it from running.
		consumers.forEach(consumer -> consumer.consume(root));
	}
}
