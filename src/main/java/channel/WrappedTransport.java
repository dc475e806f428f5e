/*
 * Passes its arguments to DirectCallback's client constructor, filling the external device name,
 * account hint and security level with null.
 */
package channel;

import app.device.DeviceInfo;
import app.device.ServiceInfo;
import app.transport.DirectCallback;
import transport.Message2;

/** A connection to a hosted service that already carries the header exchange. */
public class WrappedTransport extends DirectCallback {
    public WrappedTransport(Message2 inner, String associatedDeviceId, ServiceInfo description, DeviceInfo source, DeviceInfo target, boolean direct, String channel, String protocol, boolean secure, String hint, String extras) {
        super(inner, associatedDeviceId, description, source, target, direct, channel, protocol, secure, hint, extras, null, null, null);
    }
}
