/*
 * The fields are final, but channels is stored as passed, so later edits to that list show
 * through.
 */
package app.device;

import java.util.List;

/** A service on a device with the channels it is reached on. */
public final class ServiceEndpoint {
    public final DeviceInfo device;
    public final ServiceInfo service;
    public final List channels;

    public ServiceEndpoint(DeviceInfo device, ServiceInfo service, List channels) {
        this.device = device;
        this.service = service;
        this.channels = channels;
    }
}
