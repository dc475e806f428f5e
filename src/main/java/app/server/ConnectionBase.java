/*
 * Services built on this base get DefaultConnectionHandler's no-op lifecycle and report a fresh
 * ServiceInfo with access level, security and flags set to zero.
 */
package app.server;

import app.device.DeviceCallback;
import app.device.ServiceInfo;

public abstract class ConnectionBase extends DefaultConnectionHandler
{
    public DeviceCallback info;

    @Override
    public final ServiceInfo getStatus()
    {
        ServiceInfo status = new ServiceInfo();
        status.accessLevel = 0;
        status.security = 0;
        status.flags = 0;
        return status;
    }
}
