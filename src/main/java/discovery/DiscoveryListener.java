/*
 * Callbacks from explorers for devices found and lost, and for services added with their device.
 * onDeviceFound returns a boolean to the explorer.
 */
package discovery;

import app.device.DeviceInfo;
import app.discovery.DiscoveryTransport;

/** Where explorers report the devices they find and lose. */
public interface DiscoveryListener {
    boolean onDeviceFound(DiscoveryTransport explorer, DeviceInfo device);

    void onDeviceLost(DiscoveryTransport explorer, DeviceInfo device);

    void serviceAdded(DiscoveryTransport explorer, app.device.ServiceInfo service, DeviceInfo device);
}
