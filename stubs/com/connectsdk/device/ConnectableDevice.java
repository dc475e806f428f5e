// Stand-in for ConnectSDK's ConnectableDevice: a device found on the network and the service the
// app talks to it through.
package com.connectsdk.device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectableDevice {
    public final String friendlyName;
    public final DeviceService service;
    public final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();

    public ConnectableDevice(String friendlyName, DeviceService service) {
        this.friendlyName = friendlyName;
        this.service = service;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getServiceId() {
        return service.getServiceId();
    }

    public String getConnectedServiceNames() {
        return service.getServiceId();
    }

    public List<String> getCapabilities() {
        return service.getCapabilities();
    }

    public boolean hasCapability(String capability) {
        return getCapabilities().contains(capability);
    }

    /**
     * Casts the device's one service, which throws ClassCastException if it lacks the capability;
     * ConnectSDK's getter searches the device's services and gives null when none has it.
     */
    public MediaPlayer getMediaPlayer() {
        return (MediaPlayer) service;
    }

    public MediaControl getMediaControl() {
        return (MediaControl) service;
    }

    public VolumeControl getVolumeControl() {
        return (VolumeControl) service;
    }

    public void addListener(ConnectableDeviceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    public void connect() {
        service.connect(this);
    }

    @Override
    public String toString() {
        return friendlyName + " (" + getServiceId() + ")";
    }
}
