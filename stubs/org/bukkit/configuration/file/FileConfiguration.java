// Stand-in for the Paper server API (see README): only what this project calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.comments.CommentLine;
import org.yaml.snakeyaml.comments.CommentType;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.ScalarNode;

/** A YAML configuration file: values and comments by dotted path */
public class FileConfiguration {

	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, List<String>> comments = new LinkedHashMap<>();
	private final Map<String, List<String>> inlineComments = new LinkedHashMap<>();
	private FileConfiguration defaults;

	/** @return the value at the path, else the default's, else null */
	public @Nullable Object get(@NotNull final String path) {
		Object value = values;
		for (final String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> map ? map.get(key) : null;
		}
		// A section comes back as a Map here, where Bukkit gives a ConfigurationSection.
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	/** Sets the value at the path, creating its sections */
	@SuppressWarnings("unchecked")
	public void set(@NotNull final String path, @NotNull final Object value) {
		final String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	/** @return the comment lines above the path */
	public @NotNull List<String> getComments(@NotNull final String path) {
		return comments.getOrDefault(path, List.of());
	}

	/** Sets the comment lines above the path */
	public void setComments(@NotNull final String path, @NotNull final List<String> lines) {
		comments.put(path, lines);
	}

	/** Sets the comment lines after the path's value */
	public void setInlineComments(@NotNull final String path, @NotNull final List<String> lines) {
		inlineComments.put(path, lines);
	}

	/** Sets the configuration whose values stand for missing ones */
	public void setDefaults(@NotNull final FileConfiguration defaults) {
		this.defaults = defaults;
	}

	/** Reads the values from YAML, replacing those held */
	public @NotNull FileConfiguration load(@NotNull final Reader reader) {
		// Comments in the text are not read here, unlike Bukkit's YAML loading, which keeps them
		// for getComments.
		final Map<String, Object> loaded = new Yaml().load(reader);
		values = loaded == null ? new LinkedHashMap<>() : loaded;
		return this;
	}

	/** Writes the values and comments as YAML */
	public void save(@NotNull final File file) throws IOException {
		final DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setProcessComments(true);
		final Yaml yaml = new Yaml(options);
		final Node root = yaml.represent(values);
		addComments(root, "");
		Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			yaml.serialize(root, writer);
		}
	}

	private void addComments(@NotNull final Node node, @NotNull final String prefix) {
		if (!(node instanceof MappingNode mapping)) {
			return;
		}
		for (final NodeTuple tuple : mapping.getValue()) {
			final String path = prefix + ((ScalarNode) tuple.getKeyNode()).getValue();
			tuple.getKeyNode().setBlockComments(lines(comments.get(path), CommentType.BLOCK));
			tuple.getValueNode().setInLineComments(lines(inlineComments.get(path), CommentType.IN_LINE));
			addComments(tuple.getValueNode(), path + ".");
		}
	}

	private static @Nullable List<CommentLine> lines(@Nullable final List<String> lines, @NotNull final CommentType type) {
		return lines == null ? null : lines.stream().map(line -> new CommentLine(null, null, " " + line, type)).toList();
	}
}
