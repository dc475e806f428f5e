/*
 * Turns a resolved network announcement into a device and its service and hands both to the
 * discovery listener. It finds the record registered under the instance name, then scans the JmDNS
 * cache for the service, text and address entries that belong to that name. When any piece is
 * missing, the name is dropped from the listener's discovered set. Otherwise the device gets its
 * properties and one inet route, the service its version, security and flags, and the device is
 * stored in the manager's map before the listener is called.
 */
package callbacks;

import androidx.appcompat.widget.x_2;

import app.device.DeviceInfo;
import app.device.Route;
import app.device.ServiceInfo;
import app.discovery.DiscoveryTransport;
import app.jmdns.CallbackRegistry;
import app.jmdns.JmdnsServiceListener;
import app.jmdns.MdnsRecord;
import discovery.DiscoveryListener;

import java.net.InetAddress;
import java.util.Map;

import javax.jmdns.ServiceEvent;
import javax.jmdns.impl.DNSCache;
import javax.jmdns.impl.DNSEntry;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.JmDNSImpl;

/**
 * Kind 8 turns a resolved announcement into a device and its announced service: the name gives
 * the service id and uuid, the TXT record the rest, the address and port the inet route. The
 * records are read from JmDNS's cache, as JmDNS cannot match a name holding dots to them.
 */
public final class ListenerTask implements Runnable {
    public final JmdnsServiceListener listener;
    public final ServiceEvent event;
    public final String name;
    public final int kind;

    public ListenerTask(JmdnsServiceListener listener, ServiceEvent event, String name, int kind) {
        this.listener = listener;
        this.event = event;
        this.name = name;
        this.kind = kind;
    }

    /** The announced instance name: JmDNS reports a name holding dots with the service type still attached. */
    public static String instanceName(ServiceEvent event) {
        String name = event.getName();
        // The type suffix must come after at least one character: at index 0, or when absent, the
        // whole name is returned; e.g. Den.TV followed by the suffix gives Den.TV.
        int type = name == null ? -1 : name.indexOf("._amzn-wplay.");
        return type > 0 ? name.substring(0, type) : name;
    }

    private static int number(String value, int fallback) {
        try {
            // Absent or non-numeric values give the fallback, e.g. 7 gives 7 and x gives 0 with
            // fallback 0.
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public void run() {
        x_2 manager = listener.manager;
        // The record registered for this name, from the registry in the manager's e field; it
        // supplies the uuid and service id used below.
        MdnsRecord record = ((CallbackRegistry) manager.e).getRecord(name);
        DNSCache cache = ((JmDNSImpl) event.getDNS()).getCache();
        javax.jmdns.ServiceInfo info = null;
        int port = -1;
        String server = null;
        // Entries are matched on the fully qualified name, ignoring case, as DNS names compare.
        String qualified = name + "._amzn-wplay._tcp.local.";
        for (DNSEntry entry : cache.allValues()) {
            if (!qualified.equalsIgnoreCase(entry.getName())) {
                continue;
            }
            // The service entry gives the port and host name, the text entry the properties; if
            // several match, the last one seen wins.
            if (entry instanceof DNSRecord.Service) {
                port = ((DNSRecord.Service) entry).getPort();
                server = ((DNSRecord) entry).getServiceInfo(false).getServer();
            } else if (entry instanceof DNSRecord.Text) {
                info = ((DNSRecord) entry).getServiceInfo(false);
            }
        }
        InetAddress[] addresses = null;
        // Address entries are found by the host name the service entry gave, so without a service
        // entry there is no address.
        if (server != null) {
            for (DNSEntry entry : cache.allValues()) {
                if (entry instanceof DNSRecord.Address && server.equalsIgnoreCase(entry.getName())) {
                    addresses = ((DNSRecord) entry).getServiceInfo(false).getInetAddresses();
                }
            }
        }
        // Any missing piece drops the name from discoveredServices under the listener's lock and
        // reports nothing.
        if (record == null || info == null || port < 0 || addresses == null || addresses.length == 0) {
            com.bumptech.glide.e_2.T("JmdnsServiceListener", "Unresolved service " + name, null);
            synchronized (listener.lock) {
                listener.discoveredServices.remove(name);
            }
            return;
        }
        DeviceInfo device = new DeviceInfo();
        device.uuid = record.uuid;
        device.friendlyName = info.getPropertyString("n");
        device.deviceType = number(info.getPropertyString("t"), 0);
        device.accountHint = info.getPropertyString("at");
        device.familyHint = info.getPropertyString("fy");
        device.cdsId = info.getPropertyString("c");
        device.extProtocolVersion = number(info.getPropertyString("pv"), 0);
        Route route = new Route();
        // Only the first address found is used, stored as the route's ipv4 field.
        route.ipv4 = addresses[0].getHostAddress();
        route.setUnsecurePort(port);
        // A missing secure port property gives 0.
        route.setSecurePort(number(info.getPropertyString("sp"), 0));
        device.putRoute(route, "inet");

        ServiceInfo service = new ServiceInfo();
        service.sid = record.serviceId;
        service.accessLevel = number(info.getPropertyString("a"), 0);
        // Cast to short: a value above 32767 wraps to a negative number.
        service.version = (short) number(info.getPropertyString("v"), 0);
        service.security = number(info.getPropertyString("s"), 0);
        service.flags = number(info.getPropertyString("f"), 0);
        service.minVersion = (short) number(info.getPropertyString("mv"), 0);
        service.shortName = info.getPropertyString("sn");

        // Marks the record done while holding its monitor.
        synchronized (record) {
            record.completed = true;
        }
        DiscoveryTransport explorer = (DiscoveryTransport) manager.a_3;
        DiscoveryListener found = (DiscoveryListener) manager.c;
        ((Map) manager.f).put(device.uuid, device);
        // The device is put in the manager's f map by uuid before the listener is called, and the
        // device is reported before its service.
        found.onDeviceFound(explorer, device);
        found.serviceAdded(explorer, service, device);
    }
}
