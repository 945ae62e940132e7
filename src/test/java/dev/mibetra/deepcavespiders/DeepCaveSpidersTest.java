/*
 * Enables the plugin against a temporary server folder and checks what its configuration reads and
 * writes. The checks cover defaults and comments on first start, upgrades and downgrades by the
 * _version key, and a current file left untouched. They also cover fallbacks and warnings for bad
 * values, and the helper nodes and registry. Each test may write a config.yml, start the plugin,
 * then inspect the returned Configuration, the file text and the captured log.
 */
package dev.mibetra.deepcavespiders;

import static org.junit.jupiter.api.Assertions.*;

import dev.mibetra.deepcavespiders.api.common.configuration.v1.StorageTypeNode.StorageType;
import dev.mibetra.deepcavespiders.api.common.configuration.v3.BigDecimalNode;
import dev.mibetra.deepcavespiders.api.common.configuration.v3.BigIntegerNode;
import dev.mibetra.deepcavespiders.api.common.configuration.v4.ConfigurationConsumer;
import dev.mibetra.deepcavespiders.api.common.configuration.v4.ConfigurationConsumerRegistry;
import dev.mibetra.deepcavespiders.api.common.configuration.v5.MySQLConfiguration;
import dev.mibetra.deepcavespiders.api.common.configuration.v5.StorageTypeNode;
import dev.mibetra.deepcavespiders.configuration.Configuration;
import dev.mibetra.deepcavespiders.util.SpawnDistribution;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Difficulty;
import org.bukkit.block.Biome;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeepCaveSpidersTest {

	/**
	 * Logger.getLogger returns one instance per name, so this sees the plugin's messages when the
	 * plugin is named DeepCaveSpiders, as file() also assumes.
	 */
	private static final Logger LOGGER = Logger.getLogger("DeepCaveSpiders");

	/**
	 * JUnit gives each test its own empty folder, so no config.yml carries over between tests.
	 */
	@TempDir
	private Path server;
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final StreamHandler handler = new StreamHandler(log, new SimpleFormatter());

	@BeforeEach
	void listen() {
		LOGGER.addHandler(handler);
	}

	@AfterEach
	void stopListening() {
		LOGGER.removeHandler(handler);
	}

	private Path file() {
		return server.resolve("plugins/DeepCaveSpiders/config.yml");
	}

	/**
	 * A null yaml writes nothing, so the plugin starts with no file and reads the bundled
	 * config.yml as defaults. The returned Configuration is a new one built on the enabled plugin.
	 */
	private Configuration start(final String yaml) throws Exception {
		if (yaml != null) {
			Files.createDirectories(file().getParent());
			Files.writeString(file(), yaml);
		}
		return new Configuration(StandInServer.enable(server.toFile()));
	}

	private boolean logged(final String text) {
		// StreamHandler buffers records, so flush before searching the text.
		handler.flush();
		return log.toString().contains(text);
	}

	@Test
	void firstStartWritesEveryDefaultWithComments() throws Exception {
		start(null);
		final String yaml = Files.readString(file());
		// Each expected piece spans a line break, so a key is checked together with the last word
		// of the comment or section line above it.
		for (final String line : List.of("enabling!\nmetrics: false", "touch!\n_version: 1", "en_US.\nlocale: en_US", "minY: -64",
				"-8\n    maxY: -8", "MinY: false", "constant.\n  distribution: constant", "easy: 0.05", "normal: 0.1", "hard: 0.5",
				"spiders.\n  jockeyChance: 0.1", "biomes: []", "environments:\n- normal", "replaceEntities:\n- spider", "debug: false")) {
			assertTrue(yaml.contains(line), line);
		}
		assertTrue(logged("INFO: Reset metrics configuration to false"));
	}

	@Test
	void readsSettingsAsTheAdminWroteThem() throws Exception {
		final Configuration config = start("_version: 1\nspawnOptions:\n  distribution: linear\n  range:\n    minY: deep\n"
				+ "  chances:\n    easy: 3\n    hard: 0.8\nbiomes: [lush_caves, bogus]\n");
		final var chances = config.spawnOptions.chances;
		// The test expects hard to read 0.8 as written, easy's 3 to be clamped to 1.0, and
		// peaceful to give 0.0.
		assertEquals(List.of(0.8, 1.0, 0.0), List.of(chances.value(Difficulty.HARD), chances.value(Difficulty.EASY),
				chances.value(Difficulty.PEACEFUL)));
		assertEquals(SpawnDistribution.LINEAR, config.spawnOptions.distribution.value());
		assertEquals(List.of(Biome.LUSH_CAVES), config.biomes.value());
		assertTrue(logged("WARNING: Ignoring unknown value 'bogus' in biomes"));
		// 'deep' is text, not an Integer, so minY falls back to -64.
		assertEquals(-64, config.spawnOptions.range.minY.value());
	}

	@Test
	void upgradesAnOldFile() throws Exception {
		// A file without _version counts as version 0, so the upgrade runs: metrics is forced to
		// false while locale and debug keep their values.
		final Configuration config = start("metrics: true\nlocale: de_DE\ndebug: true\n");
		final String yaml = Files.readString(file());
		assertFalse(config.metrics.value());
		assertTrue(yaml.contains("enabling!\nmetrics: false") && yaml.contains("locale: de_DE") && yaml.contains("debug: true")
				&& yaml.contains("_version: 1"), yaml);
	}

	@Test
	void downgradesANewerFile() throws Exception {
		// A version above the supported one is logged, lowered to 1 and given an inline comment,
		// while other settings are kept.
		final Configuration config = start("_version: 7\nmetrics: true\n");
		assertTrue(logged("WARNING: Unsupported config version found!"));
		assertEquals(1, config.getVersion());
		assertTrue(config.metrics.value());
		assertTrue(Files.readString(file()).contains("_version: 1 # I mean it! Don't touch!"));
	}

	@Test
	void leavesACurrentFileAsItWas() throws Exception {
		start("_version: 1\nlocale: fr_FR\n");
		// The whole text must match exactly, showing that a file already at version 1 is not
		// rewritten.
		assertEquals("_version: 1\nlocale: fr_FR\n", Files.readString(file()));
	}

	@Test
	void bigNumbersSurviveASaveAndAFreshLoad() throws Exception {
		final Configuration config = start(null);
		new BigDecimalNode(config, "price").setConfigValue(new BigDecimal("1234567890.0123456789"));
		new BigIntegerNode(config, "count").setConfigValue(new BigInteger("123456789012345678901234567890"));
		config.save();
		// start(null) writes nothing here, so the new plugin instance reads the file that
		// config.save() just wrote.
		final Configuration loaded = start(null);
		assertEquals(new BigDecimal("1234567890.0123456789"), new BigDecimalNode(loaded, "price").value());
		assertEquals(new BigInteger("123456789012345678901234567890"), new BigIntegerNode(loaded, "count").value());
		// locale holds text such as en_US, which BigInteger rejects, so the node returns zero.
		assertEquals(BigInteger.ZERO, new BigIntegerNode(loaded, "locale").value());
	}

	@Test
	void registryHandsTheRootToEachConsumerOnceInOrder() throws Exception {
		final Configuration config = start(null);
		final List<String> calls = new ArrayList<>();
		final ConfigurationConsumer<Configuration> first = root -> calls.add("first " + (root == config));
		// The registry class is abstract, so an empty anonymous subclass is needed to create one.
		final ConfigurationConsumerRegistry<Configuration> registry = new ConfigurationConsumerRegistry<>() {
		};
		registry.register(first);
		registry.register(root -> calls.add("second"));
		// contains finds the same lambda object, so it is not added twice and first runs once.
		registry.register(first);
		registry.consume(config);
		assertEquals(List.of("first true", "second"), calls);
	}

	@Test
	void mysqlSectionIsSavedWithDefaultsAndReadBack() throws Exception {
		final Configuration config = start(null);
		// Constructing the section adds it under config, so the following save writes its nodes,
		// with empty strings shown as ''.
		new MySQLConfiguration(config);
		config.save();
		assertTrue(Files.readString(file()).contains(
				"mysql:\n  host: localhost\n  port: 3306\n  database: ''\n  username: ''\n  password: ''\n"));
		final MySQLConfiguration mysql = new MySQLConfiguration(start(
				"_version: 1\nmysql:\n  host: db\n  port: 3307\n  database: caves\n  username: admin\n  password: secret\n"));
		assertEquals(List.of("db", 3307, "caves", "admin", "secret"), List.of(mysql.host.value(), mysql.port.value(),
				mysql.database.value(), mysql.username.value(), mysql.password.value()));
	}

	@Test
	void storageTypeReadsItsBackendOrTheDefault() throws Exception {
		// 'tape' names no StorageType, so the node warns and uses the flat file default.
		final Configuration config = start("_version: 1\nstorage: mysql\nbackup: tape\n");
		assertEquals(StorageType.MYSQL, new StorageTypeNode(config, "storage").value());
		assertEquals(StorageType.FLAT_FILE, new StorageTypeNode(config, "backup").value());
		assertTrue(logged("WARNING: Unknown value 'tape' for backup"));
	}
}
