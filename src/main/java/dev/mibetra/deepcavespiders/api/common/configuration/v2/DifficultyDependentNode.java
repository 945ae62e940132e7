package dev.mibetra.deepcavespiders.api.common.configuration.v2;

import dev.mibetra.deepcavespiders.api.common.configuration.v1.ConfigurationNode;
import dev.mibetra.deepcavespiders.api.common.configuration.v1.ContainerNode;

import org.bukkit.Difficulty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A section holding one node per difficulty */
public abstract class DifficultyDependentNode<T> extends ContainerNode {

	/** Creates a per-difficulty section */
	protected DifficultyDependentNode(@NotNull final ConfigurationNode<?> parent, @NotNull final String name) {
		super(parent, name);
	}

	/** @return the value for the difficulty, null for peaceful or a missing node */
	public @Nullable T value(@NotNull final Difficulty difficulty) {
		// Peaceful and any other constant fall to null, as does a subclass returning no node.
		final ConfigurationNode<T> node = switch (difficulty) {
			case EASY -> getEasyNode();
			case NORMAL -> getNormalNode();
			case HARD -> getHardNode();
			default -> null;
		};
		// The node's own value() applies its type check and default, so a missing entry gives that
		// default rather than null.
		return node == null ? null : node.value();
	}

	/** @return the node for easy difficulty */
	protected abstract @Nullable ConfigurationNode<T> getEasyNode();

	/** @return the node for normal difficulty */
	protected abstract @Nullable ConfigurationNode<T> getNormalNode();

	/** @return the node for hard difficulty */
	protected abstract @Nullable ConfigurationNode<T> getHardNode();
}
