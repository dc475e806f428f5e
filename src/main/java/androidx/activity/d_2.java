/*
 * Runs one of two tasks chosen by kind against the target object, casting target to the type that
 * kind expects.
 */
package androidx.activity;

import app.discovery.DeviceServices;
import app.discovery.DiscoveryStore;
import device.connection.ConnectionState;
import platform.NetworkStateChangeListener;

import java.util.Iterator;
import java.util.Map;

/** The runtime's tasks: 15 purges devices with no enabled service, 16 posts the network state once Wi-Fi is up. */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 15) {
            DiscoveryStore store = (DiscoveryStore) target;
            String local = app.device.ConnectionUtils.getLocalUuid();
            synchronized (store) {
                Iterator<Map.Entry> it = store.records.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = it.next();
                    // The local device is always kept, even without an enabled service; removal
                    // goes through the iterator under the store's monitor, so the map is not
                    // changed behind the loop.
                    if (!local.equals(entry.getKey()) && !((DeviceServices) entry.getValue()).hasEnabledService()) {
                        it.remove();
                    }
                }
            }
        } else {
            // Every kind other than 15 lands here and needs a NetworkStateChangeListener target;
            // it posts a new ConnectionState built from the listener's current one.
            NetworkStateChangeListener listener = (NetworkStateChangeListener) target;
            listener.postState(new ConnectionState(listener.connectionState));
        }
    }
}
