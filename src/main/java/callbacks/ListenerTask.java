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

/**
 * Kind 8 turns a resolved announcement into a device and its announced service: the name gives
 * the service id and uuid, the TXT record the rest, the address and port the inet route.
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

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public void run() {
        x_2 manager = listener.manager;
        MdnsRecord record = ((CallbackRegistry) manager.e).getRecord(name);
        javax.jmdns.ServiceInfo info = event.getInfo();
        InetAddress[] addresses = info == null ? null : info.getInetAddresses();
        if (record == null || addresses == null || addresses.length == 0) {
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
        route.ipv4 = addresses[0].getHostAddress();
        route.setUnsecurePort(info.getPort());
        route.setSecurePort(number(info.getPropertyString("sp"), 0));
        device.putRoute(route, "inet");

        ServiceInfo service = new ServiceInfo();
        service.sid = record.serviceId;
        service.accessLevel = number(info.getPropertyString("a"), 0);
        service.version = (short) number(info.getPropertyString("v"), 0);
        service.security = number(info.getPropertyString("s"), 0);
        service.flags = number(info.getPropertyString("f"), 0);
        service.minVersion = (short) number(info.getPropertyString("mv"), 0);
        service.shortName = info.getPropertyString("sn");

        synchronized (record) {
            record.completed = true;
        }
        DiscoveryTransport explorer = (DiscoveryTransport) manager.a_3;
        DiscoveryListener found = (DiscoveryListener) manager.c;
        ((Map) manager.f).put(device.uuid, device);
        found.onDeviceFound(explorer, device);
        found.serviceAdded(explorer, service, device);
    }
}
