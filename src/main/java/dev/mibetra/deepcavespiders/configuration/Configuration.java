/*
 * Builds the plugin's root configuration tree and migrates its stored version. Each field creates
 * a node with its parent (this root or a nested container), so the static container classes group
 * spawn range, distribution, per-difficulty chances and jockey chance under a "spawnOptions"
 * section. Most nodes override save to run the inherited save first and then attach explanatory
 * comments only when the node has none. Enum nodes parse text by upper-casing it and calling
 * valueOf. upgrade compares the stored version with CONFIG_VERSION, runs the gated migration,
 * stamps the current version and saves only when the version differed.
 */
package dev.mibetra.deepcavespiders.configuration;

import dev.mibetra.deepcavespiders.api.common.configuration.v1.BooleanNode;
import dev.mibetra.deepcavespiders.api.common.configuration.v1.ConfigurationNode;
import dev.mibetra.deepcavespiders.api.common.configuration.v1.ContainerNode;
import dev.mibetra.deepcavespiders.api.common.configuration.v1.DoubleNode;
import dev.mibetra.deepcavespiders.api.common.configuration.v1.EnumListNode;
import dev.mibetra.deepcavespiders.api.common.configuration.v1.EnumNode;
import dev.mibetra.deepcavespiders.api.common.configuration.v1.IntegerNode;
import dev.mibetra.deepcavespiders.api.common.configuration.v1.RootNode;
import dev.mibetra.deepcavespiders.api.common.configuration.v1.StringNode;
import dev.mibetra.deepcavespiders.api.common.configuration.v2.DifficultyDependentNode;
import dev.mibetra.deepcavespiders.util.SpawnDistribution;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Container for settings in the plugin configuration file
 */
public final class Configuration extends RootNode {

	/**
	 * Schema version that upgrade writes back after migrating; a stored version above it is
	 * treated as a downgrade.
	 */
	private static final int CONFIG_VERSION = 1;

	/**
	 * The locale node
	 */
	public final transient StringNode locale = new StringNode(this, "locale") {
		@Override
		public void save() {
			// Default comments are applied only when the node has none, so comments already
			// present are not replaced on later saves.
			super.save();
			if (getComments().isEmpty()) {
				setComments(new String[]{
						"The locale to use while translating chat messages.",
						"Default value: en_US.",
				});
			}
		}
	};

	/**
	 * The spawn options node
	 */
	public final transient SpawnOptionsContainer spawnOptions = new SpawnOptionsContainer(this);

	/**
	 * List of biomes where spiders may spawn
	 */
	public final transient EnumListNode<Biome> biomes = new EnumListNode<>(this, "biomes") {
		@Override
		protected @NotNull Biome parse(@NotNull final String value) throws IllegalArgumentException {
			// Upper-casing with Locale.ROOT keeps parsing independent of the server's default
			// locale, so "plains" becomes "PLAINS" before lookup; a name that matches no constant
			// makes valueOf throw IllegalArgumentException, as the signature declares.
			return Biome.valueOf(value.toUpperCase(Locale.ROOT));
		}

		@Override
		public void save() {
			super.save();
			if (getComments().isEmpty()) {
				setComments(new String[]{
						"Biomes in which the cave spiders will spawn.",
						"Valid values: https://papermc.io/javadocs/paper/1.18/org/bukkit/block/Biome.html",
				});
			}
		}
	};

	/**
	 * List of environments where cave spiders may spawn
	 */
	public final transient EnumListNode<World.Environment> environments = new EnumListNode<>(this, "environments") {
		@Override
		protected @NotNull World.Environment parse(@NotNull final String value) throws IllegalArgumentException {
			// Same case-insensitive lookup as the biome list, so "nether" resolves to the NETHER
			// constant.
			return World.Environment.valueOf(value.toUpperCase(Locale.ROOT));
		}

		@Override
		public void save() {
			super.save();
			if (getComments().isEmpty()) {
				setComments(new String[]{
						"The environments in which cave spiders will spawn.",
						"By default, only affects NORMAL environments.",
						"Valid values: https://papermc.io/javadocs/paper/1.18/org/bukkit/World.Environment.html",
				});
			}
		}
	};

	/**
	 * List of entities that can be replaced by cave spiders
	 */
	public final EnumListNode<EntityType> replaceEntities = new EnumListNode<>(this, "replaceEntities") {
		@Override
		protected @NotNull EntityType parse(@NotNull final String value) throws IllegalArgumentException {
			// Matches entity type names case-insensitively; "spider" becomes "SPIDER" before
			// valueOf.
			return EntityType.valueOf(value.toUpperCase(Locale.ROOT));
		}

		@Override
		public void save() {
			super.save();
			if (getComments().isEmpty()) {
				setComments(new String[]{
						"A list of all entity types that cave spiders can replace.",
						"Defaults to include only spiders.",
						"Only replaces natural spawns.",
						"Valid values: https://papermc.io/javadocs/paper/1.18/org/bukkit/entity/EntityType.html",
				});
			}
		}
	};

	/**
	 * The debug node
	 */
	@NotNull
	public final BooleanNode debug = new BooleanNode(this, "debug") {
		@Override
		public void save() {
			// The same super-then-comment order as the other nodes, so the debug flag's comments
			// are written only when it has none.
			super.save();
			if (getComments().isEmpty()) {
				setComments(new String[]{
						"Whether to show debug output in the console.",
						"Defaults to false.",
				});
			}
		}
	};

	/**
	 * The metrics node
	 */
	@NotNull
	public final BooleanNode metrics = new BooleanNode(this, "metrics") {
		@Override
		public void save() {
			super.save();
			if (getComments().isEmpty()) {
				setComments(new String[]{
						"Whether to send usage telemetry. Uses bStats (https://bstats.org).",
						"Defaults to false.",
						"Only opt in to metrics if you are an adult, and are comfortable sharing non-identifying data with bStats.",
						"See the GitHub readme at https://code.example/deep-cave-spiders for more info on metrics.",
						"You can also see what metrics are collected on the bStats metrics page here: https://bstats.org/plugin/bukkit/Deep%20Cave%20Spiders/20037",
						"Please make sure you've read the bStats privacy policy at https://bstats.org/privacy-policy before enabling!",
				});
			}
		}
	};

	/**
	 * Creates a new Configuration object
	 *
	 * @param plugin The owning plugin
	 */
	public Configuration(final Plugin plugin) {
		// The field initializers that pass this to child nodes run only after this super call
		// returns, so the root is fully constructed before any child node is created.
		super(plugin);
	}

	@Override
	public void upgrade() {
		@NotNull final var logger = this.getLogger();
		// Read once and reused below, because setVersion changes the stored version before the
		// later comparisons run.
		final var previousVersion = getVersion();
		// A version above CONFIG_VERSION only produces log messages here; processing continues and
		// the version is still forced down to CONFIG_VERSION below.
		if (previousVersion > CONFIG_VERSION) {
			logger.log(Level.WARNING, "Unsupported config version found!");
			logger.log(Level.INFO, "Performing a hard downgrade.");
			logger.log(Level.FINE, "This will restore old / renamed config values and reset the file to version "
					+ CONFIG_VERSION + ".");
			logger.log(Level.WARNING, "Newer settings will be ignored. "
					+ "Configured settings may be lost, and your configuration may be forced into an invalid state!");
		}
		// Called for every stored version because the method checks the version itself and returns
		// early when the stored version is 1 or higher.
		upgrade_0_to_1(logger, previousVersion);
		// Set after the migration so the migration sees the old version. Example: a stored 0 runs
		// the migration and becomes 1; a stored 3 skips it, becomes 1 and gets the inline note.
		setVersion(CONFIG_VERSION);
		// Insert a "DON'T TOUCH!" to downgraded config files
		if (previousVersion > CONFIG_VERSION) {
			// The inline note goes on the "_version" key of the underlying config and is added
			// only in the downgrade case.
			getConfig().setInlineComments("_version", List.of("I mean it! Don't touch!"));
		}
		// Equal versions (1 and 1) skip writing, so loading an up-to-date file does not rewrite
		// it; upgrades and downgrades are both saved.
		if (previousVersion != CONFIG_VERSION) {
			this.save();
		}
	}

	/**
	 * Migration for files whose stored version is below 1. It turns metrics off and replaces its
	 * comments outright, unlike save, which only fills in comments that are empty.
	 */
	private void upgrade_0_to_1(@NotNull final Logger logger, final int previousVersion) {
		if (previousVersion >= 1) {
			return;
		}
		logger.log(Level.FINE, "Found version file < 1. Performing in-place upgrade.");

		// Applied regardless of the stored value, so an earlier opt-in is discarded and must be
		// given again.
		metrics.setConfigValue(false);
		metrics.setComments(new String[]{
				"Whether to send usage telemetry. Uses bStats (https://bstats.org).",
				"Defaults to false.",
				"Only opt in to metrics if you are an adult, and are comfortable sharing non-identifying data with bStats.",
				"See the GitHub readme at https://code.example/deep-cave-spiders for more info on metrics.",
				"You can also see what metrics are collected on the bStats metrics page here: https://bstats.org/plugin/bukkit/Deep%20Cave%20Spiders/20037",
				"Please make sure you've read the bStats privacy policy at https://bstats.org/privacy-policy before enabling!",
		});

		// Logs the value read back from the node after the reset rather than a fixed string.
		logger.log(Level.INFO, "Reset metrics configuration to " + metrics.value() + ". " +
				"If you opted in before, you will need to opt in again.");

		logger.log(Level.FINE, "In-place configuration update to version 1 complete.");
	}

	/**
	 * Represents the options to control spawn mechanics
	 */
	public static class SpawnOptionsContainer extends ContainerNode {

		/**
		 * The spawn range container
		 */
		public final transient SpawnRangeContainer range = new SpawnRangeContainer(this);

		/**
		 * The way in which the cave spider spawn rate increases with depth
		 */
		public final transient EnumNode<SpawnDistribution> distribution = new EnumNode<>(this, "distribution") {
			@Override
			protected @NotNull SpawnDistribution parse(@NotNull final String value) throws IllegalArgumentException {
				// Accepts "linear" or "LINEAR" alike; any other text throws
				// IllegalArgumentException from valueOf.
				return SpawnDistribution.valueOf(value.toUpperCase(Locale.ROOT));
			}

			@Override
			protected @NotNull SpawnDistribution getDefault() {
				// CONSTANT is the fallback distribution supplied through getDefault.
				return SpawnDistribution.CONSTANT;
			}

			@Override
			public void save() {
				super.save();
				if (getComments().isEmpty()) {
					setComments(new String[]{
							"Spawn distribution function. Affects how often cave spiders spawn in the world.",
							"Valid values are constant, hyperbolic, linear, and logarithmic",
							"In order of slowest to quickest ramp-up speed:",
							"- Hyperbolic distribution ramps up slowly at first but increases in likelihood the further down you go.",
							"- Linear distribution ramps up at a constant rate the further down you go.",
							"- Logarithmic distribution ramps up very quickly at first but slows down the further down you go.",
							"- Constant distribution is the same no matter what depth the spider is spawning at.",
							"Defaults to constant.",
					});
				}
			}
		};

		/**
		 * The chances container node
		 */
		public final transient SpawnChancesContainer chances = new SpawnChancesContainer(this);

		/**
		 * The chance for a baby zombie to spawn in a spider jockey
		 */
		public final transient DoubleNode jockeyChance = new DoubleNode(this, "jockeyChance", 0.0, 1.0) {
			@Override
			public void save() {
				// The jockey chance node, bounded by the 0.0 and 1.0 values given to its
				// constructor, gets its comments only when it has none.
				super.save();
				if (getComments().isEmpty()) {
					setComments(new String[]{
							"Chance for a cave spider to spawn a baby zombie as a rider.",
							"Only applies on Hard difficulty.",
							"Values are between 0 and 1.",
							"Defaults to 0.1, or 1 in 10 cave spiders."
					});
				}
			}
		};

		/**
		 * Package-private, so only Configuration creates this section; "spawnOptions" is its key
		 * under the root.
		 */
		SpawnOptionsContainer(@NotNull final ConfigurationNode<?> parent) {
			super(parent, "spawnOptions");
		}

		@Override
		public void save() {
			super.save();
			if (this.getComments().isEmpty()) {
				this.setComments(new String[]{
						"Options for spawning the cave spiders."
				});
			}
		}
	}

	/**
	 * Represents the range to control spawn mechanics
	 */
	public static class SpawnRangeContainer extends ContainerNode {

		/**
		 * The minimum Y height at which spiders should spawn. Defaults to -64 (the bottom of the world)
		 */
		public final transient IntegerNode minY = new IntegerNode(this, "minY", -64, 320) {
			@Override
			public @NotNull Integer defaultValue() {
				// The default equals the lower bound of -64 given to the constructor, so the whole
				// range below maxY is open by default.
				return -64;
			}

			@Override
			public void save() {
				super.save();
				if (getComments().isEmpty()) {
					setComments(new String[]{
							"The minimum Y level that cave spiders will spawn.",
							"Default value: -64"
					});
				}
			}
		};

		/**
		 * The maximum Y height at which spiders should spawn. Defaults to -8
		 */
		public final transient IntegerNode maxY = new IntegerNode(this, "maxY", -64, 320) {
			@Override
			public @NotNull Integer defaultValue() {
				// Default of -8, inside the same -64 to 320 bounds that minY uses.
				return -8;
			}

			@Override
			public void save() {
				super.save();
				if (getComments().isEmpty()) {
					setComments(new String[]{
							"The maximum Y level that cave spiders will spawn.",
							"Default value: -8"
					});
				}
			}
		};

		/**
		 * Whether to allow spider spawns below the minimum spawn height. Defaults to false.
		 */
		public final transient BooleanNode allowSpawnsBelowMinY = new BooleanNode(this, "allowSpawnsBelowMinY") {
			@Override
			public void save() {
				super.save();
				if (getComments().isEmpty()) {
					setComments(new String[]{
							"Allow spiders to spawn below the minimum Y height.",
							"This is useful for customizing the spawn distribution ramp function; spawns below the minimum Y value are",
							"  guaranteed to use a constant spawn chance as set in the chances section below.",
							"Defaults to false."
					});
				}
			}
		};

		SpawnRangeContainer(@NotNull final ConfigurationNode<?> parent) {
			super(parent, "range");
		}

		@Override
		public void save() {
			// Only delegates, so unlike its sibling sections the range section adds no default
			// comment of its own.
			super.save();
		}
	}

	/**
	 * Represents the chances for cave spiders to spawn on easy/normal/hard difficulties
	 */
	public static class SpawnChancesContainer extends DifficultyDependentNode<Double> {

		/**
		 * The three difficulty nodes are private and reach the DifficultyDependentNode base only
		 * through the getEasyNode, getNormalNode and getHardNode overrides below; each is bounded
		 * to 0.0 to 1.0.
		 */
		private final transient DoubleNode easy = new DoubleNode(this, "easy", 0.0, 1.0) {
			@Override
			public @NotNull Double defaultValue() {
				// 0.05 is a probability, one spawn in twenty.
				return 0.05;
			}

			@Override
			public void save() {
				super.save();
				if (getComments().isEmpty()) {
					setComments(new String[]{
							"Easy mode spawn rates.",
							"Default value: 0.05, or 1 in 20."
					});
				}
			}
		};

		private final transient DoubleNode normal = new DoubleNode(this, "normal", 0.0, 1.0) {
			@Override
			public @NotNull Double defaultValue() {
				// 0.1, one in ten, between the easy and hard defaults.
				return 0.1;
			}

			@Override
			public void save() {
				super.save();
				if (getComments().isEmpty()) {
					setComments(new String[]{
							"Normal mode spawn rates.",
							"Default value: 0.1, or 1 in 10."
					});
				}
			}
		};

		private final transient DoubleNode hard = new DoubleNode(this, "hard", 0.0, 1.0) {
			@Override
			public @NotNull Double defaultValue() {
				// 0.50, one in two, the highest of the three defaults.
				return 0.50;
			}

			@Override
			public void save() {
				super.save();
				if (getComments().isEmpty()) {
					setComments(new String[]{
							"Hard mode spawn rated.",
							"Default value: 0.5, or 1 in 2."
					});
				}
			}
		};

		SpawnChancesContainer(@NotNull final ConfigurationNode<?> parent) {
			super(parent, "chances");
		}

		@Override
		public @NotNull Double value(@NotNull final Difficulty difficulty) {
			// The base lookup may return null, as the check below shows.
			final var value = super.value(difficulty);
			// A null result becomes 0.0, so callers always get a number and read a missing chance
			// as no spawns.
			return value == null ? 0.0 : value;
		}

		@Override
		protected @Nullable ConfigurationNode<Double> getEasyNode() {
			// Supplies the private easy node to the base class for easy difficulty lookups.
			return this.easy;
		}

		@Override
		protected @Nullable ConfigurationNode<Double> getNormalNode() {
			return this.normal;
		}

		@Override
		protected @Nullable ConfigurationNode<Double> getHardNode() {
			return this.hard;
		}
	}
}
