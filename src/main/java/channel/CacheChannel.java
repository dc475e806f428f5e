/*
 * An always-enabled channel identified as cache, with nothing to start or stop; it never hands out
 * connections, plain or secure.
 */
package channel;

import app.transport.CommunicationChannel;

/** The channel of services called in the caller's thread through CacheRegistry. */
public class CacheChannel implements CommunicationChannel {
    @Override
    public String getChannelId() {
        return "cache";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /** Cache-channel services are called in-process through CacheRegistry, never over a connection. */
    @Override
    public transport.Message2 createTransport(int timeout, String sid) {
        return null;
    }

    @Override
    public transport.Message2 createSecureTransport(int timeout, String sid) {
        // Null here means no encrypted connection either.
        return null;
    }
}
