/*
 * A mutable snapshot of four network flags, all false when built with no arguments.
 */
package device.connection;

/** Which networks the device can use now. */
public final class ConnectionState {
    public boolean wifiOrEthernet;
    public boolean networkAvailable;
    public boolean bluetoothEnabled;
    public boolean mobileAllowed;

    public ConnectionState() {
    }

    /**
     * Copies each flag, so later changes to other do not show in this state.
     */
    public ConnectionState(ConnectionState other) {
        wifiOrEthernet = other.wifiOrEthernet;
        networkAvailable = other.networkAvailable;
        bluetoothEnabled = other.bluetoothEnabled;
        mobileAllowed = other.mobileAllowed;
    }

    @Override
    public String toString() {
        // In this text, networkAvailable is labelled network, bluetoothEnabled bluetooth and
        // mobileAllowed mobile.
        return "ConnectionState[wifiOrEthernet=" + wifiOrEthernet + ", network=" + networkAvailable + ", bluetooth=" + bluetoothEnabled + ", mobile=" + mobileAllowed + "]";
    }
}
