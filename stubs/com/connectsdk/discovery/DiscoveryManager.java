// Stand-in for ConnectSDK's DiscoveryManager: the one manager that finds devices and tells its
// listeners. The device types it finds are registered by registerDefaultDeviceTypes().
package com.connectsdk.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.provider.CastDiscoveryProvider;
import com.connectsdk.discovery.provider.FireTVDiscoveryProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
    private static DiscoveryManager instance;

    public final Context context;
    public final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    public final List<ConnectableDevice> devices = new CopyOnWriteArrayList<>();
    /** One provider per kind of device; each reports to deviceAdded and deviceRemoved. */
    public final List<DiscoveryProvider> providers = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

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
        // Gives null before init runs; ConnectSDK's getInstance throws an Error instead.
        return instance;
    }

    /**
     * Adds only the Fire TV and Cast providers, and a second call adds them again; ConnectSDK
     * registers many more device types.
     */
    public void registerDefaultDeviceTypes() {
        providers.add(new FireTVDiscoveryProvider());
        providers.add(new CastDiscoveryProvider());
    }

    public void addListener(DiscoveryManagerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        for (DiscoveryProvider provider : providers) {
            provider.start(this);
        }
    }

    /** Stops every provider looking for devices; the devices found stay usable. */
    public void stop() {
        for (DiscoveryProvider provider : providers) {
            provider.stop();
        }
    }

    /** Hands a device found to every listener, on the main thread. */
    public void deviceAdded(ConnectableDevice device) {
        main.post(() -> {
            devices.add(device);
            for (DiscoveryManagerListener listener : listeners) {
                listener.onDeviceAdded(this, device);
            }
        });
    }

    /** Tells every listener, on the main thread, that a device is gone. */
    public void deviceRemoved(ConnectableDevice device) {
        main.post(() -> {
            devices.remove(device);
            for (DiscoveryManagerListener listener : listeners) {
                listener.onDeviceRemoved(this, device);
            }
        });
    }
}
