// Stand-in for the Paper server API (see README): only what this project calls.
package org.bukkit.entity;

/** A type of entity */
public enum EntityType {
	/**
	 * Only five of Bukkit's many entity types.
	 */
	SPIDER, CAVE_SPIDER, ZOMBIE, SKELETON, CREEPER
}
