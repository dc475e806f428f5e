/*
 * Serves two jobs chosen by constructor, and the fields change meaning with that choice. Built
 * from an explorer, its h decides whether an announced mDNS name needs resolving by checking the
 * record registry in e and the device store in d. Built for a search, its e sends the stored
 * results or a completion to the listener's client, and d logs a listener that could not be
 * reached.
 */
package androidx.appcompat.widget;

import app.device.DeviceCallback;
import app.device.DeviceInfo;
import app.device.ProtocolHolder;
import app.device.ServiceEndpoint;
import app.discovery.DiscoveryTransport;
import app.discovery.EndpointDiscoveryService;
import app.discovery.ListenerEvent;
import app.jmdns.CallbackRegistry;
import app.jmdns.JmdnsManager;
import app.jmdns.MdnsRecord;
import discovery.DiscoveryListener;
import filter.ServiceFilter;
import rpc.ThriftException;
import wrapper.ManagerWrapper;

import java.util.HashMap;
import java.util.List;

/**
 * Two roles. The mDNS service manager of an explorer: the explorer (a_3), its manager (b), the
 * listener it reports to (c), the device store (d), the records by announced name (e) and the
 * announced devices by uuid (f). The delivery of a filtered search's results to one listener (e, d).
 */
public final class x_2 {
    public final Object a_3;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final List services;
    public final DeviceCallback original;

    public x_2(DiscoveryTransport explorer, ManagerWrapper wrapper, DiscoveryListener listener) {
        a_3 = explorer;
        b = wrapper;
        c = listener;
        // Captures the manager's descriptionHolder at construction; a later change to that field
        // is not seen here.
        d = ((JmdnsManager) wrapper.manager).descriptionHolder;
        e = new CallbackRegistry(2);
        f = new HashMap();
        services = null;
        original = null;
    }

    public x_2(EndpointDiscoveryService owner, ListenerEvent op, DeviceCallback callback, ServiceFilter filter, List services, DeviceCallback original) {
        a_3 = owner;
        b = op;
        c = callback;
        d = filter;
        e = null;
        f = null;
        this.services = services;
        this.original = original;
    }

    /** The device already resolved under this announced name, or null when it must be resolved. */
    public DeviceInfo h(String name) {
        // An unparsable name is a caller error and throws; a name with no record yet, or whose
        // record is not completed, gives null so the caller resolves it. The completed flag is
        // read under the record's own monitor. h relies on the first constructor's fields.
        MdnsRecord parsed = MdnsRecord.parse(name);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid service name " + name);
        }
        MdnsRecord known = ((CallbackRegistry) e).getRecord(name);
        if (known == null) {
            return null;
        }
        synchronized (known) {
            if (!known.completed) {
                return null;
            }
        }
        return ((app.discovery.DiscoveryStore) d).getDeviceInfo(parsed.uuid, false);
    }

    /** Sends the search results to the listener; true once delivered. */
    public boolean e(ProtocolHolder client) throws ThriftException {
        String filterId = ((ServiceFilter) d).getServiceIdentifier();
        // A SERVICE_UPDATE event reports each endpoint in services with serviceAdded under the
        // filter's identifier; any other event only reports searchComplete. Example: two endpoints
        // give two serviceAdded calls and no searchComplete.
        if (b == ListenerEvent.SERVICE_UPDATE) {
            for (Object o : services) {
                ServiceEndpoint endpoint = (ServiceEndpoint) o;
                client.serviceAdded(endpoint.device, endpoint.service, filterId);
            }
        } else {
            client.searchComplete(filterId);
        }
        // Returns true whenever the calls return; a failing client call throws ThriftException out
        // instead.
        return true;
    }

    /** The listener could not be reached. */
    public void d(int code) throws ThriftException {
        // Logs the code and the listener as described from original; nothing is retried.
        com.bumptech.glide.e_2.T("EndpointDiscoveryService", "Search listener unreachable, code=" + code + ", listener=" + app.device.ConnectionUtils.describe(original), null);
    }
}
