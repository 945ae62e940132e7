package dev.mibetra.deepcavespiders.api.common.configuration.v1;

import org.jetbrains.annotations.NotNull;

/** The {@code mysql} section: what a MySQL connection needs */
public class MySQLConfiguration extends ContainerNode {

	/** The database server host, localhost by default */
	public final StringNode host = new StringNode(this, "host") {
		@Override
		public @NotNull String defaultValue() {
			return "localhost";
		}
	};

	/** The database server port, 3306 by default */
	public final IntegerNode port = new IntegerNode(this, "port", 1, 65535) {
		@Override
		public @NotNull Integer defaultValue() {
			return 3306;
		}
	};

	/** The database name */
	public final StringNode database = new StringNode(this, "database");

	/** The user name to connect with */
	public final StringNode username = new StringNode(this, "username");

	/** The password to connect with */
	public final StringNode password = new StringNode(this, "password");

	/** Creates the {@code mysql} section */
	public MySQLConfiguration(@NotNull final ConfigurationContainer parent) {
		// The field initializers run after this call, so host, port, database, username and
		// password are saved in that order.
		super(parent, "mysql");
	}
}
