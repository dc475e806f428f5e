/*
 * An immutable pair of a found service and the device that hosts it, both held as given.
 */
package device;

import app.device.DeviceInfo;
import app.device.ServiceInfo;

/** One service an explorer found, with its device. */
public final class ServiceEntry {
    public final DeviceInfo device;
    public final ServiceInfo service;

    public ServiceEntry(DeviceInfo device, ServiceInfo service) {
        this.device = device;
        this.service = service;
    }
}
