/*
 * Base for channels that reach other devices: subclasses supply an id, a route, outgoing
 * connections and a server transport, while encryption, association, device names and start and
 * stop default to unsupported, null or doing nothing. Channels sort by priority, then by id.
 */
package app.transport;

import app.device.Route;

import transport.Message2;
import transport.MessageException;

/** A channel to other devices (inet): it makes connections to their routes and the server transport they reach. */
public abstract class ExternalTransport implements Comparable<ExternalTransport> {
    public abstract String getId();

    public abstract boolean isConnected();

    /** This device's route on the channel, or null while it has none. */
    public abstract Route getRoute() throws MessageException;

    public abstract Message2 createTransport(TransportOptions options) throws MessageException;

    public abstract TransportSocket createServerTransport() throws MessageException;

    public Message2 createSecureTransport(TransportOptions options) throws MessageException {
        // By default a request for a secure connection fails with an error naming the channel.
        throw new MessageException("Secure transport not supported on " + getId());
    }

    public TransportSocket createSecureServerTransport() throws MessageException {
        // Null, not an exception, means no secure server transport, so callers must check for it.
        return null;
    }

    public ChannelAssociation getAssociation() {
        // Null means the channel offers no data-channel attributes.
        return null;
    }

    public String getDeviceName(Route route) {
        return null;
    }

    /** Tells the peer how to reach the given server transport directly. */
    public abstract String getConnectionInfo(TransportSocket server, boolean secure) throws MessageException;

    public void start() {
    }

    public void stop() {
    }

    /** Lower value first when several channels reach a device. */
    public int getPriority() {
        return 0;
    }

    @Override
    public int compareTo(ExternalTransport other) {
        // E.g. priorities 0 and 1 put the first channel ahead; equal priorities fall back to
        // comparing ids alphabetically, so two channels compare equal only when both priority and
        // id match.
        int c = Integer.compare(getPriority(), other.getPriority());
        return c != 0 ? c : getId().compareTo(other.getId());
    }
}
