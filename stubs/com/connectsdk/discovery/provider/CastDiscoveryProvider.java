// Stand-in for ConnectSDK's CastDiscoveryProvider: finds Google Cast receivers announced over mDNS
// (_googlecast._tcp.local.) on 127.0.0.1 and hands each to the DiscoveryManager as a
// ConnectableDevice with a CastService, on the main thread.
package com.connectsdk.discovery.provider;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.CastService;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public class CastDiscoveryProvider implements ServiceListener, com.connectsdk.discovery.DiscoveryProvider {
    public static final String TYPE = "_googlecast._tcp.local.";
    final Handler main = new Handler(Looper.getMainLooper());
    final Set<String> found = ConcurrentHashMap.newKeySet();
    DiscoveryManager manager;
    volatile JmDNS jmdns;

    /** The device for a receiver named friendlyName listening on port of 127.0.0.1. */
    public static ConnectableDevice device(String friendlyName, int port) {
        return new ConnectableDevice(friendlyName, new CastService(port));
    }

    /**
     * Browses mDNS on the loopback address only, from a daemon thread; ConnectSDK's provider finds
     * receivers through Android's MediaRouter.
     */
    public void start(DiscoveryManager manager) {
        this.manager = manager;
        Thread thread = new Thread(() -> {
            try {
                jmdns = JmDNS.create(InetAddress.getLoopbackAddress(), "cast-discovery");
                jmdns.addServiceListener(TYPE, this);
            } catch (IOException e) {
                Log.e("CastDiscoveryProvider", "mDNS: " + e);
            }
        }, "cast-discovery");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void stop() {
        try {
            if (jmdns != null) {
                jmdns.close();
            }
        } catch (IOException e) {
            Log.w("CastDiscoveryProvider", "close: " + e);
        }
    }

    @Override
    public void serviceAdded(ServiceEvent event) {
        event.getDNS().requestServiceInfo(event.getType(), event.getName());
    }

    /**
     * A lost receiver is never reported or dropped from found, so its name is ignored if it comes
     * back; ConnectSDK's provider reports removed routes.
     */
    @Override
    public void serviceRemoved(ServiceEvent event) {
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        ServiceInfo info = event.getInfo();
        if (info.getPort() == 0 || !found.add(info.getName())) {
            return;
        }
        String name = info.getPropertyString("fn");
        ConnectableDevice device = device(name != null ? name : info.getName(), info.getPort());
        main.post(() -> manager.deviceAdded(device));
    }
}
