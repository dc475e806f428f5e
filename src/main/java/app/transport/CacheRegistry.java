/*
 * Serves as the connection for cache-channel services, whose calls go through process-wide handler
 * and client maps keyed by string rather than over a wire.
 */
package app.transport;

import java.util.concurrent.ConcurrentHashMap;

/** A connection to a cache-channel service; the static maps hold each service's handler and client. */
public class CacheRegistry extends transport.Message2 {
    public static final ConcurrentHashMap<String, rpc.RequestHandler> handlers = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Object> clients = new ConcurrentHashMap<>();
    public final String cacheId;

    public CacheRegistry(String cacheId) {
        // A zero-size in-memory buffer serves as the wire.
        super(new org.apache.thrift.transport.TMemoryBuffer(0));
        this.cacheId = cacheId;
    }
}
