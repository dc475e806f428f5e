package connection;

/** Settings of a router; the defaults are used. */
public final class ConnectionConfig {
}
