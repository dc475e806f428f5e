// Stand-in for ConnectSDK's DeviceService: one way of talking to a device, named by its service
// id, with the capabilities it offers.
package com.connectsdk.service;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

import java.util.List;

/**
 * This is abstract and has four methods; ConnectSDK's DeviceService is a concrete class with many
 * more, and its connect has no argument.
 */
public abstract class DeviceService {
    public enum PairingType {
        NONE, FIRST_SCREEN, PIN_CODE, MIXED
    }

    public abstract String getServiceId();

    public abstract List<String> getCapabilities();

    /** Opens the service; reports ready or failed to the device's listeners. */
    public abstract void connect(ConnectableDevice device);

    public abstract void closeMedia(LaunchSession session, ResponseListener listener);
}
