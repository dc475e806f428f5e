/*
 * A WrappedTransport that also keeps a timeout; it passes the connection details on with no
 * extras.
 */
package channel;

import app.device.DeviceInfo;
import app.device.ServiceInfo;
import transport.Message2;

/** The router's connection to a service inside this process. */
public class ManagedTransport extends WrappedTransport {
    public final int timeout;

    public ManagedTransport(Message2 inner, String associatedDeviceId, ServiceInfo description, DeviceInfo source, DeviceInfo target, boolean direct, String channel, String protocol, boolean secure, String hint, int timeout, String externalDeviceName, String accountHint, String securityLevel) {
        // The header fields are set by the superclass chain; the timeout is only stored here.
        super(inner, associatedDeviceId, description, source, target, direct, channel, protocol, secure, hint, null);
        this.timeout = timeout;
    }
}
