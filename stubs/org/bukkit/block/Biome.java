// Stand-in for the Paper server API (see README): only what this project calls.
package org.bukkit.block;

/** A biome of the world */
public enum Biome {
	/**
	 * Only six of Bukkit's many biomes.
	 */
	PLAINS, FOREST, DESERT, DRIPSTONE_CAVES, LUSH_CAVES, DEEP_DARK
}
