/*
 * Boots the platform singleton under Robolectric with simulated Wi-Fi and checks its registrar.
 * The tests cover the local device's own services, a device announced by an in-process JmDNS peer
 * on loopback and lost when Wi-Fi drops, repeated sightings merged into one record, and a search
 * filtered by service. Listener is hosted by a WPServer so the registrar's callbacks reach it as
 * text events, and shutDown stops and clears the platform after each test so the next boot starts
 * fresh.
 */
package com.tv.cast.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import app.device.DeviceListener;
import app.device.DeviceServices;
import app.device.Route;
import app.device.ServiceEndpoint;
import app.device.ServiceInfo;
import app.discovery.DiscoveryTransport;
import app.discovery.RegistrarService;
import app.rpc.RpcDispatcher;
import app.server.ConnectionBase;
import app.server.ServerConfig;
import app.server.WPServer;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jmdns.JmDNS;

import device.connection.ExecutorHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import device.ServiceEntry;
import discovery.DiscoveryManager2;
import filter.ServiceFilter;

import platform.AppContextHolder;
import platform.PlatformManager;
import platform.PluginRegistry;
import rpc.RequestHandler;
import runtime.ServiceRuntime;

/** Issue 4: the platform boots and discovers a device announced over mDNS on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeDiscoveryTest {
    /** A registrar listener hosted as a callback service: it records what it is told. */
    static final class Listener extends ConnectionBase implements DeviceListener {
        /**
         * Each event is "added" or "removed", then the device uuid, service id and explorer id.
         */
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();

        /** The next event about device uuid, passing over those of other platforms on this machine. */
        String next(String uuid) throws InterruptedException {
            // Waits up to 30 seconds for each event, discarding events about other uuids, so the
            // total wait can exceed 30 seconds while unrelated events keep arriving.
            for (String event; (event = events.poll(30, TimeUnit.SECONDS)) != null; ) {
                if (event.contains(uuid)) {
                    return event;
                }
            }
            return null;
        }

        @Override
        public Object getOwner() {
            return this;
        }

        @Override
        public RequestHandler getHandler() {
            // Builds a new dispatcher for every call, bound to this listener.
            return new RpcDispatcher(30, this);
        }

        @Override
        public void serviceAdded(DeviceInfo device, ServiceInfo service, String explorerId) {
            events.add("added " + device.uuid + " " + service.sid + " " + explorerId);
        }

        @Override
        public void serviceRemoved(DeviceInfo device, ServiceInfo service, String explorerId) {
            events.add("removed " + device.uuid + " " + service.sid + " " + explorerId);
        }

        @Override
        public void searchComplete(String explorerId) {
        }

        @Override
        public void discoveryComplete(String explorerId) {
        }
    }

    /**
     * Unlike ConnectTest's helper, this sends a plain broadcast and sets no Wi-Fi connection info.
     */
    private static void network(boolean wifi) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo info = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(connectivity).setActiveNetworkInfo(wifi ? info : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !wifi));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static RegistrarService boot() throws Exception {
        network(true);
        // Initializes only when no instance exists; shutDown clears it, so each test gets a new
        // one.
        if (PlatformManager.getInstance() == null) {
            PlatformManager.initialize(new PluginRegistry(new AppContextHolder(RuntimeEnvironment.getApplication())));
        }
        PlatformManager.getInstance().start();
        // The registrar comes from the ServiceRuntime singleton once the platform has started.
        return ServiceRuntime.getInstance().getRegistrarService();
    }

    @After
    public void shutDown() throws Exception {
        if (PlatformManager.getInstance() != null) {
            PlatformManager.getInstance().stop();
            // The platform's queued steps finish before the next test boots a new one.
            ExecutorHolder.serial.submit(() -> { }).get();
            PlatformManager.instance = null;
        }
    }

    private static DeviceInfo device(String uuid, String name, int port) {
        DeviceInfo device = new DeviceInfo();
        device.uuid = uuid;
        device.friendlyName = name;
        Route route = new Route();
        route.ipv4 = "127.0.0.1";
        route.setUnsecurePort(port);
        device.putRoute(route, "inet");
        return device;
    }

    @Test
    public void registrarListsTheLocalDeviceAndItsServicesWhileAStartIsOutstanding() throws Exception {
        RegistrarService registrar = boot();
        // With boot's start and this one, two starts against one stop leave lifecycle.started
        // true, so the registrar is queried with a start still outstanding.
        PlatformManager.getInstance().start();
        PlatformManager.getInstance().stop();
        assertTrue(PlatformManager.getInstance().lifecycle.started);
        ArrayList<String> sids = new ArrayList<>();
        for (Object o : registrar.listDevices()) {
            DeviceServices entry = (DeviceServices) o;
            // Counts only the services of this machine's own uuid.
            if (ConnectionUtils.getLocalUuid().equals(entry.deviceInfo.uuid)) {
                for (ServiceInfo service : entry.services) {
                    sids.add(service.sid);
                }
            }
        }
        assertTrue(sids.toString(), sids.contains("amzn.reg") && sids.contains("amzn.dmgr") && sids.contains("amzn.endpoint"));
    }

    @Test
    public void deviceAnnouncedOverMdnsIsFoundThenLost() throws Exception {
        RegistrarService registrar = boot();
        Listener listener = new Listener();
        ArrayList processors = new ArrayList();
        processors.add(listener);
        // ServerConfig takes a raw list of processors; the listener is the one it hosts.
        WPServer server = new WPServer(new ServerConfig(processors));
        server.start();
        // Registers the hosted listener's info, so the registrar's events reach it through the
        // server.
        registrar.addListener(listener.info);
        network(true);
        registrar.searchAll(null, null, false);

        JmDNS peer = JmDNS.create(InetAddress.getLoopbackAddress(), "peer");
        try {
            HashMap<String, String> text = new HashMap<>();
            text.put("n", "Living Room TV");
            text.put("u", "PEER-UUID-1");
            text.put("t", "4");
            text.put("a", "0");
            text.put("v", "1");
            // Port 4242 becomes the device's inet route port, and the TXT values include the
            // friendly name checked below.
            peer.registerService(javax.jmdns.ServiceInfo.create("_amzn-wplay._tcp.local.", "amzn.dmgr:PEER-UUID-1:ab12cd34ef:1", 4242, 0, 0, text));
            assertEquals("added PEER-UUID-1 amzn.dmgr mdns", listener.next("PEER-UUID-1"));
            DeviceInfo device = registrar.getDevice("PEER-UUID-1");
            assertEquals("Living Room TV", device.friendlyName);
            assertEquals(4242, device.routes.get("inet").unsecurePort);

            // Dropping Wi-Fi must remove the device that mDNS found.
            network(false);
            assertEquals("removed PEER-UUID-1 amzn.dmgr mdns", listener.next("PEER-UUID-1"));
        } finally {
            // Closing the peer and stopping the server in finally frees their sockets even when an
            // assertion fails.
            peer.close();
            server.stop();
        }
    }

    @Test
    public void deviceSeenTwiceIsMergedIntoOneRecordAndANewOneWithADisplaysCdsIdTakesOverItsServices() throws Exception {
        RegistrarService registrar = boot();
        DiscoveryManager2 discovery = registrar.discoveryManager;
        DiscoveryTransport explorer = DiscoveryManager2.findExplorer("mdns");
        // The first sighting returns true, an identical one false, and one with a new name and
        // port true again.
        assertTrue(discovery.onDeviceFound(explorer, device("TV-2", "Old name", 4244)));
        assertFalse(discovery.onDeviceFound(explorer, device("TV-2", "Old name", 4244)));
        assertTrue(discovery.onDeviceFound(explorer, device("TV-2", "New name", 4245)));
        int records = 0;
        for (Object o : registrar.listDevices()) {
            if ("TV-2".equals(((DeviceServices) o).deviceInfo.uuid)) {
                records++;
                assertEquals(4245, ((DeviceServices) o).deviceInfo.routes.get("inet").unsecurePort);
            }
        }
        // Both changed sightings stay one record, holding the latest name and port.
        assertEquals(1, records);
        DeviceInfo merged = registrar.getDevice("TV-2");
        assertEquals("New name", merged.friendlyName);
        assertEquals(4245, merged.routes.get("inet").unsecurePort);

        DeviceInfo display = device("CAST-5", "Display", 4248);
        // A type 5 device with cdsId "CDS-5" and a service of its own.
        display.deviceType = 5;
        display.cdsId = "CDS-5";
        assertTrue(discovery.onDeviceFound(explorer, display));
        discovery.serviceAdded(explorer, new ServiceInfo("amzn.thin.pl", 0, (short) 1), display);
        DeviceInfo tv = device("TV-6", "TV", 4249);
        // "cds-5" differs from the display's id only in case, yet the TV takes over its service,
        // so the match ignores case.
        tv.cdsId = "cds-5";
        assertTrue(discovery.onDeviceFound(explorer, tv));
        ArrayList<String> sids = new ArrayList<>();
        for (Object o : registrar.listDevices()) {
            if ("TV-6".equals(((DeviceServices) o).deviceInfo.uuid)) {
                for (ServiceInfo service : ((DeviceServices) o).services) {
                    sids.add(service.sid);
                }
            }
        }
        assertEquals("[amzn.thin.pl]", sids.toString());
    }

    @Test
    public void filteredSearchReturnsOnlyDevicesOfferingTheService() throws Exception {
        RegistrarService registrar = boot();
        // The registrar's discovery manager's state is used as a DiscoveryManager2 of its own.
        DiscoveryManager2 endpoints = (DiscoveryManager2) registrar.discoveryManager.state;
        DiscoveryTransport explorer = DiscoveryManager2.findExplorer("mdns");
        // Two devices are fed straight in, only one of which offers the service searched for.
        endpoints.onServiceFound(explorer, new ServiceEntry(device("TV-3", "TV", 4246), new ServiceInfo("amzn.thin.pl", 0, (short) 1)));
        endpoints.onServiceFound(explorer, new ServiceEntry(device("PHONE-4", "Phone", 4247), new ServiceInfo("other.sid", 0, (short) 1)));
        HashMap<String, String> params = new HashMap<>();
        // The filter asks for that service over the inet channel, so only TV-3 may be returned.
        params.put("ServiceIdentifier", "amzn.thin.pl");
        params.put("Channels", "inet");
        List found = registrar.eventDispatcher.getServicesForFilter(new ServiceFilter(params));
        assertEquals(1, found.size());
        assertEquals("TV-3", ((ServiceEndpoint) found.get(0)).device.uuid);
        assertEquals("amzn.thin.pl", ((ServiceEndpoint) found.get(0)).service.sid);
    }
}
