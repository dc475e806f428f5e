/*
 * Holds the route and the read and connect timeouts for one outgoing connection.
 */
package app.transport;

import app.device.Route;

/** Where and how long to connect to a peer. */
public class TransportOptions {
    public Route route;
    public int readTimeout;
    public int connectionTimeout;

    public TransportOptions() {
    }

    public TransportOptions(TransportOptions other) {
        // Copies the route reference, so the copy and the original share one Route object.
        route = other.route;
        readTimeout = other.readTimeout;
        connectionTimeout = other.connectionTimeout;
    }
}
