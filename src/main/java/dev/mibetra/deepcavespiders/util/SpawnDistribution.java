package dev.mibetra.deepcavespiders.util;

/** How the cave spider spawn chance ramps up with depth */
public enum SpawnDistribution {
	/** The same at every depth */
	CONSTANT,
	/** Slow at first, then faster with depth */
	HYPERBOLIC,
	/** Steady with depth */
	LINEAR,
	/** Fast at first, then slower with depth */
	LOGARITHMIC
}
