/*
 * Compares and merges device routes, one transport at a time.
 */
package model;

import app.device.DeviceInfo;
import app.device.Route;

import java.util.Objects;

public final class RouteUtils {
    public static boolean sameRoute(Route a, Route b) {
        // a must not be null, while a null b gives false. All four address fields and both ports
        // must match.
        return b != null && Objects.equals(a.ipv4, b.ipv4) && Objects.equals(a.ipv6, b.ipv6) && Objects.equals(a.uri, b.uri) && Objects.equals(a.hardwareAddr, b.hardwareAddr)
                && a.unsecurePort == b.unsecurePort && a.securePort == b.securePort;
    }

    /**
     * Copies newDevice's route on the transport into oldDevice; true when it changed (a route added,
     * replaced or removed).
     */
    public static boolean sameDevice(DeviceInfo oldDevice, DeviceInfo newDevice, String transportId) {
        // Either device may lack a routes map, which counts as having no route on the transport.
        Route newRoute = newDevice.routes == null ? null : newDevice.routes.get(transportId);
        Route oldRoute = oldDevice.routes == null ? null : oldDevice.routes.get(transportId);
        // There is no new route here: if an old route exists it is removed and true is returned;
        // with neither route, the result is false.
        if (newRoute == null) {
            if (oldRoute != null) {
                oldDevice.routes.remove(transportId);
                return true;
            }
            return false;
        }
        // An old route equal in every field to the new one means there is nothing to copy.
        if (oldRoute != null && sameRoute(oldRoute, newRoute)) {
            return false;
        }
        // Reached when the old route is missing or differs, for example when unsecurePort is 80 on
        // one and 8080 on the other.
        oldDevice.putRoute(new Route(newRoute), transportId);
        return true;
    }
}
