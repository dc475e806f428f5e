/*
 * A daemon loop that, every five seconds, probes a snapshot of the checker's hosts and removes
 * each host that fails. It locks on the checker only to copy the list and to remove entries.
 */
package connectivity;

import device.connection.ThreadPool;

import java.util.ArrayList;

/** Checks the hosts every few seconds and drops those that no longer answer. */
public final class ConnectionCheckThread extends Thread {
    public final ConnectionChecker checker;
    public final DiscoveryProbe probe;

    public ConnectionCheckThread(ConnectionChecker checker, DiscoveryProbe probe, ThreadPool pool) {
        super("ConnectionCheckThread");
        setDaemon(true);
        this.checker = checker;
        this.probe = probe;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            ArrayList<HostEntry> hosts;
            synchronized (checker) {
                // Copying under the checker's monitor lets the probes, which take up to two
                // seconds each, run without holding the lock. Hosts added in the meantime are seen
                // in the next round.
                hosts = new ArrayList<>(checker.hosts);
            }
            for (HostEntry host : hosts) {
                if (!probe.reachable(host.host, host.port, ConnectionChecker.TIMEOUT_MS)) {
                    com.bumptech.glide.e_2.x("ConnectionChecker", "Host unreachable: " + host.host + ":" + host.port, null);
                    synchronized (checker) {
                        // HostEntry does not override equals, so this removes only this exact
                        // entry object.
                        checker.hosts.remove(host);
                    }
                }
            }
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                // An interrupt that arrives during a probe leaves the flag set, so this sleep
                // throws at once and the thread ends.
                return;
            }
        }
    }
}
