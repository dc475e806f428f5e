/*
 * ConnectionUtils.getService reads key.device.uuid, so a key used there needs a non-null device.
 */
package app.device;

/** A service on a device, by the service id. */
public final class ServiceKey {
    public final DeviceInfo device;
    public final String sid;

    public ServiceKey(DeviceInfo device, String sid) {
        this.device = device;
        this.sid = sid;
    }
}
