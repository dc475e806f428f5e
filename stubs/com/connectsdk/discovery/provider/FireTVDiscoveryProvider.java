// Stand-in for ConnectSDK's FireTVDiscoveryProvider: boots the platform, listens to its registrar
// and turns each device offering the Fire TV player into a ConnectableDevice.
package com.connectsdk.discovery.provider;

import android.util.Log;

import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import app.device.DeviceListener;
import app.device.DeviceServices;
import app.device.ServiceInfo;
import app.discovery.RegistrarService;
import app.rpc.RpcDispatcher;
import app.server.ConnectionBase;
import app.server.ServerConfig;
import app.server.WPServer;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryProvider;
import com.connectsdk.service.FireTVService;
import com.connectsdk.service.firetv.PlayerClient;

import device.connection.ExecutorHolder;

import discovery.DiscoveryManager2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import platform.AppContextHolder;
import platform.PlatformManager;
import platform.PluginRegistry;
import rpc.RequestHandler;
import runtime.ServiceRuntime;
import tasks.ServiceExchangeTask;

public class FireTVDiscoveryProvider extends ConnectionBase implements DiscoveryProvider, DeviceListener {
    private DiscoveryManager manager;
    private RegistrarService registrar;
    /** Hosts this provider as the registrar's listener while discovery runs. */
    private volatile WPServer server;
    /** The devices handed out, by uuid. */
    public final Map<String, ConnectableDevice> found = new ConcurrentHashMap<>();
    /** The devices whose services were asked for, by uuid. */
    private final Set<String> asked = ConcurrentHashMap.newKeySet();

    /**
     * Starts the app's own platform runtime and takes devices from its registrar; ConnectSDK's
     * provider takes them from a media-player discovery controller, and its start has no argument.
     */
    @Override
    public void start(DiscoveryManager manager) {
        this.manager = manager;
        new Thread(() -> {
            try {
                if (PlatformManager.getInstance() == null) {
                    PlatformManager.initialize(new PluginRegistry(new AppContextHolder(manager.context)));
                    PlatformManager.getInstance().start();
                }
                registrar = ServiceRuntime.getInstance().getRegistrarService();
                ArrayList processors = new ArrayList();
                processors.add(this);
                server = new WPServer(new ServerConfig(processors));
                server.start();
                registrar.addListener(info);
                for (Object o : registrar.listDevices()) {
                    for (ServiceInfo service : ((DeviceServices) o).services) {
                        serviceAdded(((DeviceServices) o).deviceInfo, service, "mdns");
                    }
                }
                registrar.searchAll(null, null, false);
            } catch (Exception e) {
                Log.e("FireTVDiscovery", "Discovery failed to start", e);
            }
        }, "FireTV discovery").start();
    }

    /** The registrar stops telling this provider of devices; the platform stays up for the devices found. */
    @Override
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Override
    public Object getOwner() {
        return this;
    }

    @Override
    public RequestHandler getHandler() {
        return new RpcDispatcher(30, this);
    }

    /** A device's DeviceManager found: ask it for its services; its player makes it a TV. */
    @Override
    public void serviceAdded(DeviceInfo device, ServiceInfo service, String explorerId) {
        if (ConnectionUtils.isLocalDevice(device)) {
            return;
        }
        if (ConnectionUtils.getSupportedService().sid.equals(service.sid)) {
            if (asked.add(device.uuid)) {
                ExecutorHolder.execute("FireTV_SvcExchng", new ServiceExchangeTask(registrar.discoveryManager, device, DiscoveryManager2.findExplorer(explorerId), null, "inet", 0));
            }
        } else if (PlayerClient.SID.equals(service.sid) && !found.containsKey(device.uuid)) {
            ConnectableDevice tv = new ConnectableDevice(device.friendlyName, new FireTVService(device, service));
            found.put(device.uuid, tv);
            manager.deviceAdded(tv);
        }
    }

    /** A service lost: the TV goes with its player. */
    @Override
    public void serviceRemoved(DeviceInfo device, ServiceInfo service, String explorerId) {
        if (ConnectionUtils.getSupportedService().sid.equals(service.sid)) {
            asked.remove(device.uuid);
        }
        ConnectableDevice tv = PlayerClient.SID.equals(service.sid) ? found.remove(device.uuid) : null;
        if (tv != null) {
            manager.deviceRemoved(tv);
        }
    }

    @Override
    public void searchComplete(String explorerId) {
    }

    @Override
    public void discoveryComplete(String explorerId) {
    }
}
