/*
 * Builds and runs this process's platform in three steps. setup collects the explorers and puts a
 * new registrar into CacheRegistry. start builds the platform server from the registrar, a
 * DeviceManager over its discovery manager and its event dispatcher, then starts one ServiceRouter
 * thread for each connected external channel. stop undoes this. setup must come before start,
 * because start, onMessage and the getters read registrar without a null check. server also serves
 * as the started flag: start returns early while it is set, and stop tears down only when it is
 * set.
 */
package runtime;

import androidx.appcompat.widget.k4_2;

import app.device.ServiceInfo;
import app.discovery.DeviceManager;
import app.discovery.DiscoveryStore;
import app.discovery.DiscoveryTransport;
import app.discovery.RegistrarService;
import app.discovery.ServiceRouter;
import app.server.ServerConfig;
import app.server.WPServer;
import app.transport.CacheRegistry;
import app.transport.CommunicationChannel;
import app.transport.DirectTransport;
import app.transport.ExternalTransport;

import device.connection.ConnectionState;
import device.connection.ExecutorHolder;

import java.util.ArrayList;
import java.util.HashMap;

import platform.PlatformInitializerBase;
import platform.PlatformManager;
import rpc.ThriftException;

/**
 * The platform of this process: the registrar, the explorers PlatformInitializerBase builds (by
 * explorer name), the server of the platform services and a router per external channel.
 */
public final class ServiceRuntime extends PlatformManager {
    /** Unused counter kept by callers. */
    public static int state;
    /**
     * Maps each explorer's name to its DiscoveryTransport; a later transport with the same name
     * replaces an earlier one.
     */
    public final HashMap explorers = new HashMap();
    /** The servers, told when the platform settings change. */
    public final k4_2 settingsHolder = new k4_2(3);
    public RegistrarService registrar;
    public WPServer server;
    public final ArrayList<ServiceRouter> routers = new ArrayList<>();

    public static ServiceRuntime getInstance() {
        // Casts the shared PlatformManager instance, so this throws ClassCastException if another
        // subclass was set up, and returns null if none was.
        return (ServiceRuntime) PlatformManager.getInstance();
    }

    @Override
    public void setup(PlatformInitializer plat) {
        super.setup(plat);
        // plat must be a PlatformInitializerBase and every transport it builds a
        // DiscoveryTransport, or these casts throw.
        for (Object explorer : ((PlatformInitializerBase) plat).buildTransports().values()) {
            explorers.put(((DiscoveryTransport) explorer).getName(), explorer);
        }
        registrar = new RegistrarService();
        // A second setup registers a new registrar under the same sid, which replaces the earlier
        // entry.
        CacheRegistry.clients.put(RegistrarService.registrarDescription.sid, registrar);
    }

    @Override
    public void start() throws ThriftException {
        super.start();
        // This runs on every call, even when the server already exists and the block below returns
        // early.
        platformState.registerExternalChannels();
        // The lock covers both the null check and the creation of the server, and stop is
        // synchronized on the same object, so two concurrent starts build only one server.
        synchronized (this) {
            if (server != null) {
                return;
            }
            // These are the services the platform server hosts, in this order: the registrar, a
            // DeviceManager over the registrar's discovery manager, and its event dispatcher.
            ArrayList services = new ArrayList();
            services.add(registrar);
            services.add(new DeviceManager(registrar.discoveryManager));
            services.add(registrar.eventDispatcher);
            ServerConfig config = new ServerConfig(services);
            config.displayName = "platform";
            server = new WPServer(config);
            server.start();
            // A channel that reports itself not connected gets no router; DefaultTransport, which
            // always answers false, is skipped here and is never asked for a server transport.
            for (Object channel : channelConsumers.values()) {
                ExternalTransport external = (ExternalTransport) channel;
                if (!external.isConnected()) {
                    continue;
                }
                // Each router serves the channel's server transport, wrapped in a DirectTransport
                // tagged with the channel id, and is built together with the registrar.
                ServiceRouter router = new ServiceRouter(new DirectTransport(external.createServerTransport(), external.getId(), false), registrar, false, null, external.getId());
                routers.add(router);
                // serve is handed to ExecutorHolder.runInThread under the name Router_ plus the
                // channel id, so start does not wait on a router.
                ExecutorHolder.runInThread("Router_" + external.getId(), router::serve);
            }
            // The registrar is started last, after the server and every router are up.
            registrar.start();
        }
    }

    @Override
    public synchronized void stop() {
        // Teardown runs only for a started platform, in this order: discovery, then the routers,
        // then the server. super.stop runs in either case.
        if (server != null) {
            registrar.stopDiscovery();
            for (ServiceRouter router : routers) {
                router.stop();
            }
            // The list is cleared so that a later stop does not stop these routers a second time.
            routers.clear();
            server.stop();
            // Setting server to null lets a later start build a fresh server and fresh routers.
            server = null;
        }
        super.stop();
    }

    @Override
    public void onMessage(ConnectionState state) {
        // Only a Wi-Fi or Ethernet change re-registers the external channels, but the discovery
        // manager receives every network event.
        if (state.wifiOrEthernet) {
            platformState.registerExternalChannels();
        }
        registrar.discoveryManager.onNetworkEvent(state);
    }

    @Override
    public CommunicationChannel createChannel(ServiceInfo service, String type) {
        // A null type returns null without looking anything up; otherwise the result is whatever
        // channelFactories holds under that type, cast to a channel.
        return type == null ? null : (CommunicationChannel) channelFactories.get(type);
    }

    public RegistrarService getRegistrarService() {
        return registrar;
    }

    public DiscoveryStore getRegistry() {
        // Reads through registrar, so setup must have run first.
        return registrar.deviceStore;
    }

    public String getAppId() {
        // The app id and the default service name below are both the package name.
        return getPackageName();
    }

    public String getDefaultServiceName() {
        return getPackageName();
    }
}
