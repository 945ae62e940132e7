// Stand-in for the Paper server API (see README): only what this project calls.
package org.bukkit;

/** A world on the server */
public interface World {

	/** The kind of a world */
	enum Environment {
		/**
		 * Lacks Bukkit's CUSTOM.
		 */
		NORMAL, NETHER, THE_END
	}
}
