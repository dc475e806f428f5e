/*
 * Starts an mDNS manager once. Under the wrapper's monitor it checks the started flag, wires the
 * discovery listener, registrar and device store into the manager, takes a multicast lock, and
 * creates JmDNS and its service listener. Only then does it mark the wrapper started. Any early
 * return leaves started false, so a later run can try again.
 */
package app.callback;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.discovery.RegistrarService;
import app.jmdns.JmdnsManager;
import app.jmdns.JmdnsServiceListener;
import discovery.DiscoveryListener;
import javax.jmdns.impl.JmDNSImpl;
import wrapper.ManagerWrapper;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Kind 9 starts mDNS for an explorer: the multicast lock, a JmDNS instance on 127.0.0.1 only, and
 * the listener the search reports to.
 */
public final class CallbackProcessor implements Runnable {
    public final ManagerWrapper wrapper;
    public final Object discovery;
    public final Object registrar;
    public final int kind;

    public CallbackProcessor(ManagerWrapper wrapper, Object discovery, Object registrar, int kind) {
        this.wrapper = wrapper;
        this.discovery = discovery;
        this.registrar = registrar;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (wrapper) {
            if (wrapper.started) {
                com.bumptech.glide.e_2.x("JmdnsManager", "Ignoring start, already started.", null);
                return;
            }
            // Both collaborators are needed below; without them the start is skipped and can be
            // retried later.
            if (discovery == null || registrar == null) {
                com.bumptech.glide.e_2.x("JmdnsManager", "Ignoring start before the explorer is initialized.", null);
                return;
            }
            JmdnsManager manager = (JmdnsManager) wrapper.manager;
            manager.discoveryListener = (DiscoveryListener) discovery;
            manager.registrar = (RegistrarService) registrar;
            manager.descriptionHolder = ((RegistrarService) registrar).deviceStore;
            WifiManager wifi = (WifiManager) manager.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Without a WifiManager no lock is taken, and JmDNS still starts.
            if (wifi != null) {
                manager.multicastLock = wifi.createMulticastLock("WhisperLink");
                // Not reference-counted, so a single release frees the lock however many times it
                // was acquired.
                manager.multicastLock.setReferenceCounted(false);
                manager.multicastLock.acquire();
            }
            try {
                manager.jmdns = new JmDNSImpl(InetAddress.getLoopbackAddress(), "WhisperLink-" + manager.instanceId);
            } catch (IOException e) {
                // On failure the lock is released again and started stays false.
                com.bumptech.glide.e_2.v("JmdnsManager", "Failed to start JmDNS", e);
                manager.releaseMulticastLock();
                return;
            }
            manager.listener = new JmdnsServiceListener(manager.explorer, wrapper, manager.discoveryListener);
            // Set last, so started never reports true for a half-built manager.
            wrapper.started = true;
            com.bumptech.glide.e_2.x("JmdnsManager", "JmDNS started on 127.0.0.1", null);
        }
    }
}
