/*
 * Holds the validation state. deviceList queues keys to be checked, and ValidatorThread drains it
 * under this object's monitor. entries keeps the latest ValidationEntry for each key.
 * setOfDeviceKeys turns devices into keys, and route finds the route that a key names.
 */
package connectivity;

import app.device.DeviceInfo;
import app.device.Route;
import device.connection.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** Checks that devices the registrar is asked about can be reached on their routes. */
public final class DeviceValidator {
    public static final long TIMEOUT_MS = 2000L;
    /**
     * A HashSet, so a device asked about twice before a round is checked only once.
     */
    public final HashSet<DeviceKey> deviceList = new HashSet<>();
    public final HashMap<DeviceKey, ValidationEntry> entries = new HashMap<>();
    public final ThreadPool factory = new ThreadPool("DeviceValidator");
    public final Object ticker = new Object();
    public final DiscoveryProbe config;
    public Thread thread;

    public DeviceValidator(DiscoveryProbe config) {
        this.config = config;
    }

    /** One key per device and route channel. */
    public static HashSet<DeviceKey> setOfDeviceKeys(ArrayList devices) {
        // A device with routes on "inet" and "cloud" yields two keys, and a device with null
        // routes yields none. Equal keys from a repeated device collapse into one.
        HashSet<DeviceKey> keys = new HashSet<>();
        for (Object o : devices) {
            DeviceInfo device = (DeviceInfo) o;
            if (device.routes != null) {
                for (Object channel : device.routes.keySet()) {
                    keys.add(new DeviceKey(device, (String) channel));
                }
            }
        }
        return keys;
    }

    static Route route(DeviceKey key) {
        Map routes = key.device.routes;
        // Null when the device has no routes map or no route on that transport.
        return routes == null ? null : (Route) routes.get(key.transportId);
    }
}
