/*
 * Shared constants. BRIDGED re-exports ServiceFlag.BRIDGED, so users of this package need not
 * import model.
 */
package app.device;

import model.ServiceFlag;

public final class ServiceConstants {
    /** The access level of services only a platform with ServiceCapability may host. */
    public static final Integer RESTRICTED = 4;
    public static final ServiceFlag BRIDGED = ServiceFlag.BRIDGED;
}
