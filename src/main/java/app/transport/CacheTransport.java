/*
 * Server transport for a cache-channel service that opens no socket and only records the service
 * id.
 */
package app.transport;

/** The server side of a cache-channel service: nothing listens, calls go through CacheRegistry. */
public class CacheTransport extends TransportSocket {
    public final String sid;

    public CacheTransport(String sid) {
        super(null);
        this.sid = sid;
    }
}
