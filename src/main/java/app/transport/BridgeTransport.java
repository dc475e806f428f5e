/*
 * Reuses a bridge connection's wire while recording which remote device it addresses and whether
 * it is secure.
 */
package app.transport;

import app.device.DeviceInfo;

/** A connection to a bridged service: the local bridge's connection, addressed to the remote device. */
public class BridgeTransport extends transport.Message2 {
    public final DeviceInfo device;
    public final boolean secure;

    public BridgeTransport(transport.Message2 bridge, DeviceInfo device, boolean secure) {
        // Shares the bridge's wire, so reads and writes go through the bridge connection.
        super(bridge.wire);
        this.device = device;
        this.secure = secure;
    }
}
