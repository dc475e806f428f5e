/*
 * A value key for a device on one transport. Two keys are equal when the device uuid and the
 * transport id match, whatever else their DeviceInfo objects hold.
 */
package connectivity;

import app.device.DeviceInfo;

/** A device as reached over one transport. */
public final class DeviceKey {
    public final DeviceInfo device;
    public final String transportId;

    public DeviceKey(DeviceInfo device, String transportId) {
        this.device = device;
        this.transportId = transportId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceKey && ((DeviceKey) o).device.uuid.equals(device.uuid) && ((DeviceKey) o).transportId.equals(transportId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: combines the uuid hash and the transport hash with the
        // multiplier 31. A null uuid or transport id throws NullPointerException.
        return device.uuid.hashCode() * 31 + transportId.hashCode();
    }
}
