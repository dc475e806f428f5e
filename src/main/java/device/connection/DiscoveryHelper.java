/*
 * Finds the explorer for a transport and runs a service exchange with the given device on the
 * calling thread.
 */
package device.connection;

import app.device.DeviceInfo;
import app.discovery.DiscoveryTransport;
import discovery.DiscoveryManager2;
import runtime.ServiceRuntime;
import tasks.ServiceExchangeTask;

/** Makes this device known to a peer that refused a call because it does not know us. */
public final class DiscoveryHelper {
    /** Exchanges service lists with the peer's DeviceManager; true so the call is tried again. */
    public static boolean announceLocalDevice(DeviceInfo device, String transportId) {
        DiscoveryTransport explorer = null;
        // The loop leaves explorer set to the last one listed for the transport. An empty list
        // leaves it null.
        for (Object o : DiscoveryManager2.getExplorersByTransport(transportId)) {
            explorer = (DiscoveryTransport) o;
        }
        if (explorer == null) {
            return false;
        }
        // run is called directly, so the exchange finishes before this method returns. Its outcome
        // is not checked, and true is returned whenever an explorer existed.
        new ServiceExchangeTask(ServiceRuntime.getInstance().getRegistrarService().discoveryManager, device, explorer, null, transportId, 0).run();
        return true;
    }
}
