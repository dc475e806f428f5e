/*
 * An immutable triple of transport, host and port. It keeps Object identity for equality, so list
 * removal matches only the same instance.
 */
package connectivity;

/** A host address to check, on one transport. */
public final class HostEntry {
    public final String transportId;
    public final String host;
    public final int port;

    public HostEntry(String transportId, String host, int port) {
        this.transportId = transportId;
        this.host = host;
        this.port = port;
    }
}
