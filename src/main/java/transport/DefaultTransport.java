/*
 * Fills every ExternalTransport hook with a fixed answer: the id cloud, no connection and a null
 * route. Each method that would build a transport or describe a connection throws a
 * MessageException with code 1. Because isConnected is always false, ServiceRuntime.start, which
 * checks it first, never calls createServerTransport on this channel.
 */
package transport;

import app.device.Route;
import app.transport.ExternalTransport;
import app.transport.TransportOptions;
import app.transport.TransportSocket;

/** The "cloud" channel: this build has no cloud connection, so it is never connected. */
public class DefaultTransport extends ExternalTransport {
    @Override
    public String getId() {
        return "cloud";
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public Route getRoute() {
        return null;
    }

    @Override
    public Message2 createTransport(TransportOptions options) throws MessageException {
        throw new MessageException(1, "No cloud connection", null);
    }

    @Override
    public TransportSocket createServerTransport() throws MessageException {
        throw new MessageException(1, "No cloud connection", null);
    }

    @Override
    public String getConnectionInfo(TransportSocket server, boolean secure) throws MessageException {
        throw new MessageException(1, "No cloud connection", null);
    }
}
