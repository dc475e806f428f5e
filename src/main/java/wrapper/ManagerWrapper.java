/*
 * Pairs one explorer's JmdnsManager, which is built with this wrapper as its owner, with a
 * volatile started flag that other threads such as ConnectionInfo read.
 */
package wrapper;

import android.content.Context;

import app.discovery.DiscoveryTransport;
import app.jmdns.JmdnsManager;

/** The mDNS manager of one explorer and whether mDNS is running. */
public final class ManagerWrapper {
    public final Object manager;
    public volatile boolean started;

    public ManagerWrapper(Context context, DiscoveryTransport explorer) {
        this.manager = new JmdnsManager(this, context, explorer);
    }
}
