// Stand-in for ConnectSDK's DiscoveryManager: the one manager that finds devices and tells its
// listeners. The device types it finds are registered by registerDefaultDeviceTypes().
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
    private static DiscoveryManager instance;

    public final Context context;
    public final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    public final List<ConnectableDevice> devices = new CopyOnWriteArrayList<>();

    public DiscoveryManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        instance = new DiscoveryManager(context);
    }

    /** The second argument is the device store; none is kept. */
    public static synchronized void init(Context context, Object deviceStore) {
        init(context);
    }

    public static synchronized DiscoveryManager getInstance() {
        return instance;
    }

    public void registerDefaultDeviceTypes() {
    }

    public void addListener(DiscoveryManagerListener listener) {
        listeners.add(listener);
    }

    public void start() {
    }

    /** Hands a device found to every listener. */
    public void deviceAdded(ConnectableDevice device) {
        devices.add(device);
        for (DiscoveryManagerListener listener : listeners) {
            listener.onDeviceAdded(this, device);
        }
    }
}
