package dev.mibetra.deepcavespiders;

import dev.mibetra.deepcavespiders.configuration.Configuration;

import org.bukkit.plugin.java.JavaPlugin;

/** The Deep Cave Spiders plugin, loaded by the server */
public final class DeepCaveSpiders extends JavaPlugin {

	@Override
	public void onEnable() {
		// Runs the configuration upgrade each time the server enables the plugin.
		new Configuration(this).upgrade();
	}
}
