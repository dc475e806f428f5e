/*
 * Mutable connection options. socketTimeout starts at -1 and connectionTimeout at 0. The boxed
 * fields start as null, a state that primitives could not hold.
 */
package device.connection;

import app.device.Route;

/** How to connect: channel filtering, timeouts, a route to use, and data-channel wishes. */
public class ConnectionPolicy {
    public String channelFilter;
    public int socketTimeout = -1;
    public int connectionTimeout;
    public Route route;
    public Boolean dataChannel;
    public Integer dataChannelReliability;
    public Boolean defaultGroup;
}
