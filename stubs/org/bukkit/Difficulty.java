// Stand-in for the Paper server API (see README): only what this project calls.
package org.bukkit;

/** The difficulty of a world */
public enum Difficulty {
	PEACEFUL, EASY, NORMAL, HARD
}
