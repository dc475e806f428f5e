/*
 * Holds the state for host checking: the host list, which ConnectionCheckThread guards with the
 * checker's own monitor, plus a named pool, the probe and a thread slot.
 */
package connectivity;

import device.connection.ThreadPool;

import java.util.ArrayList;

/** Checks that known hosts stay reachable. */
public final class ConnectionChecker {
    /**
     * The connect timeout, in milliseconds, given to each host probe.
     */
    public static final long TIMEOUT_MS = 2000L;
    public final ArrayList<HostEntry> hosts = new ArrayList<>();
    public final ThreadPool factory = new ThreadPool("ConnectionChecker");
    public final DiscoveryProbe config;
    public Thread thread;

    public ConnectionChecker(DiscoveryProbe config) {
        this.config = config;
    }
}
