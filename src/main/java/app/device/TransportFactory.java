/*
 * Picks or creates transports for services hosted in this process, on a memory channel or the
 * "cache" channel. createTransport is the hosting side. For the cache channel it records owner
 * under the sid in CacheRegistry.clients, which is the entry findTransport checks before offering
 * a cache connection. A cache client therefore resolves only after the service was hosted that
 * way.
 */
package app.device;

import android.support.v4.media.session.e_2;

import app.compat.JsonParser;
import app.rpc.ClientFactory;
import app.transport.CacheRegistry;
import app.transport.CacheTransport;
import app.transport.CommunicationChannel;
import app.transport.TransportSocket;

import java.util.Set;

import memory.MemoryChannel;
import transport.Message2;
import transport.MessageException;

/**
 * Transports of the services hosted in this process, by channel; an instance is the client
 * factory of the registrar callback (DeviceListener), which ProtocolHolder calls.
 */
public final class TransportFactory implements ClientFactory {
    public final int kind;

    public TransportFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object getClient(JsonParser protocol) {
        // Passes the same protocol as both ProtocolHolder arguments.
        return new ProtocolHolder(protocol, protocol);
    }

    /** The server transport the service listens on in the given channel. */
    public static TransportSocket createTransport(ServiceInfo service, CommunicationChannel channel, Object owner) throws MessageException {
        if (channel == null) {
            throw new MessageException("No channel to host " + service.sid);
        }
        // A MemoryChannel is checked before the channel id, so it is hosted in memory whatever id
        // it reports.
        if (channel instanceof MemoryChannel) {
            return ((MemoryChannel) channel).createServerTransport(service.sid);
        }
        if ("cache".equals(channel.getChannelId())) {
            CacheRegistry.clients.put(service.sid, owner);
            return new CacheTransport(service.sid);
        }
        throw new MessageException("Unknown channel " + channel.getChannelId());
    }

    /**
     * A connection to a service hosted in this process, with the channel it goes through (m) and
     * the transport (k); null when the service is not hosted here or its channel is excluded.
     */
    public static e_2 findTransport(ServiceInfo service, String channel, int timeout, Set<String> excluded) {
        String sid = service.sid;
        // A null channel accepts either kind, and cache is tried first. excluded must be non-null.
        // For example, a null channel with excluded {"cache"} skips straight to memory.
        if ((channel == null || "cache".equals(channel)) && !excluded.contains("cache") && CacheRegistry.clients.containsKey(sid)) {
            return new e_2("cache", new CacheRegistry(sid));
        }
        if ((channel == null || "memory".equals(channel)) && !excluded.contains("memory")) {
            Message2 transport = new MemoryChannel().createTransport(timeout, sid);
            // A null memory transport falls through to the final null.
            if (transport != null) {
                return new e_2("memory", transport);
            }
        }
        return null;
    }
}
