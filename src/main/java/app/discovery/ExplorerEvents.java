/*
 * Turns explorer-level events into per-device DiscoveryListener calls. explorerStopped collects
 * the non-local devices from the registrar's DiscoveryStore and reports each one lost.
 * deviceFoundAgain passes a single device on as found or as lost.
 */
package app.discovery;

import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import discovery.DiscoveryListener;

import java.util.ArrayList;
import java.util.Map;

/** What an explorer's stop or a repeated announcement means for the devices it reported. */
public final class ExplorerEvents {
    /** A stopped explorer loses every remote device it had reported. */
    public static void explorerStopped(DiscoveryTransport explorer, Object listener, Object registrar) {
        // Arguments of any other type make this call a no-op.
        if (!(listener instanceof DiscoveryListener) || !(registrar instanceof RegistrarService)) {
            return;
        }
        DiscoveryStore store = ((RegistrarService) registrar).deviceStore;
        ArrayList<DeviceInfo> devices = new ArrayList<>();
        // The store's monitor is held only while devices are copied out. Listener callbacks run
        // after it is released, so they never execute under the store's lock.
        synchronized (store) {
            for (Object entry : store.records.entrySet()) {
                DeviceInfo device = store.getDeviceFromEntry((Map.Entry) entry);
                // The local device is left out, so it is never reported lost.
                if (device != null && !ConnectionUtils.isLocalDevice(device)) {
                    devices.add(device);
                }
            }
        }
        for (DeviceInfo device : devices) {
            ((DiscoveryListener) listener).onDeviceLost(explorer, device);
        }
    }

    /** A device announced again under a name already resolved is reported found again (or lost when found is false). */
    public static void deviceFoundAgain(DeviceInfo device, DiscoveryStore store, DiscoveryListener listener, DiscoveryTransport explorer, boolean found) {
        if (found) {
            listener.onDeviceFound(explorer, device);
        } else {
            listener.onDeviceLost(explorer, device);
        }
    }
}
