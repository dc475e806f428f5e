/*
 * Pairs a declared service's description with the package and app id that host it; all three are
 * fixed at construction.
 */
package auth;

import app.device.ServiceInfo;

/** A service an app declares in its whisperplay XML, with the app that hosts it. */
public class AuthServiceEntry {
    public final ServiceInfo serviceInfo;
    public final String packageName;
    public final String appId;

    public AuthServiceEntry(ServiceInfo serviceInfo, String packageName, String appId) {
        this.serviceInfo = serviceInfo;
        this.packageName = packageName;
        this.appId = appId;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }
}
