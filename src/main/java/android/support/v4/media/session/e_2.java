/*
 * Serves four unrelated uses chosen by constructor, and the fields k, m, n, p and q change meaning
 * with that choice, so each method reads them through the casts of its own role. The listener
 * methods s, Q, R, C, D, K and w share one ReentrantReadWriteLock in k: changes to the maps take
 * the write lock and lookups take the read lock. The merge methods M, P and E guard the snapshot
 * map in k with the plain monitors m and n. onSuccess and onError belong to the fourth
 * constructor's event and read k as a device and m as a registration.
 */
package android.support.v4.media.session;

import app.device.DeviceCallback;
import app.device.DeviceInfo;
import app.device.DeviceListener;
import app.device.Route;
import app.device.ServiceInfo;
import app.device.TransportFactory;
import app.discovery.CallbackCache;
import app.discovery.DeviceSnapshot;
import app.discovery.DiscoveryTask;
import app.discovery.DiscoveryTransport;
import app.discovery.MergeResult;
import app.discovery.ServiceRegistration;

import connection.CallbackProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import rpc.ThriftException;
import transport.Message2;

/**
 * Four roles, by constructor:
 * a pair of a channel id (m) and a transport (k);
 * the registered listeners' connection cache: k the lock, m the connections by listener id, n the
 * listeners by id, p the listener interfaces accepted;
 * the services explorers report one by one: k the snapshots by uuid, m and n the locks;
 * the event telling listeners a local service went away (kind 18).
 */
public class e_2 implements CallbackProcessor {
    public Object k;
    public Object m;
    public Object n;
    /**
     * Holds the accepted listener interfaces; s rejects a type outside this set before touching
     * the maps.
     */
    public Set<Class> p;
    /**
     * Set only by the fourth constructor, to the registrar.
     */
    public Object q;
    /**
     * Left at 0 by the first constructor and set to 1 and 2 by the second and third; the fourth
     * stores whatever the caller passes.
     */
    public int kind;

    /**
     * Leaves kind at 0 and n, p and q null.
     */
    public e_2(String m, Message2 k) {
        this.m = m;
        this.k = k;
    }

    public e_2(Class[] types) {
        kind = 1;
        k = new ReentrantReadWriteLock();
        m = new HashMap<String, CallbackCache>();
        n = new HashMap<String, DeviceCallback>();
        p = new HashSet<>(java.util.Arrays.asList(types));
    }

    /**
     * The argument is ignored; the two fresh Objects serve only as monitors for M, P and E.
     */
    public e_2(Object unused) {
        kind = 2;
        k = new HashMap<String, DeviceSnapshot>();
        m = new Object();
        n = new Object();
    }

    public e_2(Object registrar, DeviceInfo device, ServiceRegistration entry, int kind) {
        this.kind = kind;
        k = device;
        m = entry;
        q = registrar;
    }

    // ---- listener connections

    private static String key(DeviceCallback callback) {
        // Keys a listener by service sid and device uuid, e.g. sid "svc" on uuid "u1" gives
        // "svc@u1", so a second registration with the same pair lands on the same entry.
        return callback.callbackService.sid + "@" + callback.device.uuid;
    }

    /** Adds a listener of one of the accepted interfaces. */
    public void s(DeviceCallback callback, TransportFactory factory, Class type) {
        // Validates before taking the lock, so a bad callback throws without touching the maps;
        // sid must be non-null because it becomes part of the key.
        if (callback == null || callback.device == null || callback.callbackService == null || callback.callbackService.sid == null) {
            throw new IllegalArgumentException("Incomplete callback");
        }
        if (!p.contains(type)) {
            throw new IllegalArgumentException("Unsupported listener interface " + type);
        }
        ((ReentrantReadWriteLock) k).writeLock().lock();
        try {
            String id = key(callback);
            // A repeat registration under the same key is ignored and keeps the first
            // CallbackCache and factory.
            if (!((HashMap) n).containsKey(id)) {
                ((HashMap) m).put(id, new CallbackCache(callback, factory));
                ((HashMap) n).put(id, new DeviceCallback(callback));
            }
        } finally {
            ((ReentrantReadWriteLock) k).writeLock().unlock();
        }
    }

    /** Removes a listener and closes its connection. */
    public void Q(DeviceCallback callback) {
        // Removing a listener that was never added passes these checks and then does nothing,
        // since R finds no cache.
        if (callback == null || callback.device == null || callback.callbackService == null) {
            throw new IllegalArgumentException("Incomplete callback");
        }
        ((ReentrantReadWriteLock) k).writeLock().lock();
        try {
            R(key(callback));
        } finally {
            ((ReentrantReadWriteLock) k).writeLock().unlock();
        }
    }

    /** Removes a listener by id; the caller holds the write lock. */
    public void R(String id) {
        // Both maps drop the id before the connection is shut; ready is cleared under the cache's
        // own monitor, so code synchronized on the cache sees it before the executor is shut down
        // and the client closed.
        CallbackCache cache = (CallbackCache) ((HashMap) m).remove(id);
        ((HashMap) n).remove(id);
        if (cache != null) {
            synchronized (cache) {
                cache.ready = false;
            }
            cache.executor.shutdown();
            cache.client.close();
        }
    }

    /**
     * Returns the cache for the callback's key, or null when none is registered; the caller uses
     * it after the read lock is released, so R may close it meanwhile.
     */
    public CallbackCache C(DeviceCallback callback) {
        ((ReentrantReadWriteLock) k).readLock().lock();
        try {
            return (CallbackCache) ((HashMap) m).get(key(callback));
        } finally {
            ((ReentrantReadWriteLock) k).readLock().unlock();
        }
    }

    public Set D() {
        ((ReentrantReadWriteLock) k).readLock().lock();
        try {
            // Returns a copy, so callers may iterate it after the read lock is released while s
            // and R change n.
            return new HashSet(((HashMap) n).values());
        } finally {
            ((ReentrantReadWriteLock) k).readLock().unlock();
        }
    }

    /** Delivers an event to one listener on that listener's own thread. */
    public void K(DeviceCallback callback, CallbackProcessor event) {
        // Looks up the cache under the read lock, then queues a DiscoveryTask on that listener's
        // executor outside any lock.
        CallbackCache cache = C(callback);
        // A listener that is not registered is skipped silently.
        if (cache == null) {
            return;
        }
        try {
            cache.executor.execute(new DiscoveryTask(this, callback, event, cache, 1));
        } catch (RejectedExecutionException e) {
            // A rejected task, as when R shut that executor down after the lookup, is logged
            // instead of thrown.
            com.bumptech.glide.e_2.x("CallbackConnectionCache", "Listener gone: " + e.getMessage(), null);
        }
    }

    /** Drops every listener. */
    public void w() {
        ((ReentrantReadWriteLock) k).writeLock().lock();
        try {
            // Iterates a copy of the keys because R removes from n, which would break iteration
            // over n's own key set; the write lock is reentrant, so R runs under it as it
            // requires.
            for (String id : new ArrayList<String>(((HashMap<String, Object>) n).keySet())) {
                R(id);
            }
        } finally {
            ((ReentrantReadWriteLock) k).writeLock().unlock();
        }
    }

    // ---- services reported one by one

    /** A record of the snapshot: its device and services. */
    public static app.device.DeviceServices x(DeviceSnapshot snapshot) {
        // Builds new DeviceInfo and list objects around the snapshot's device and services, so the
        // returned record does not share those containers with the snapshot.
        return new app.device.DeviceServices(new DeviceInfo(snapshot.device), new ArrayList<ServiceInfo>(snapshot.services.values()));
    }

    /** Merges what an explorer found; one change per device whose route or services changed. */
    public ArrayList M(DiscoveryTransport explorer, ArrayList entries) {
        ArrayList changes = new ArrayList();
        // Takes n and then m; any code that nests these two monitors must keep this order, and P
        // and E, which take m alone, wait while a merge runs.
        synchronized (n) {
            synchronized (m) {
                for (Object o : entries) {
                    device.ServiceEntry entry = (device.ServiceEntry) o;
                    HashMap<String, DeviceSnapshot> snapshots = (HashMap<String, DeviceSnapshot>) k;
                    // Snapshots are keyed by device uuid, so entries for one device from any
                    // explorer build up a single snapshot.
                    DeviceSnapshot snapshot = snapshots.get(entry.device.uuid);
                    MergeResult change = new MergeResult();
                    if (snapshot == null) {
                        // A first sighting creates a snapshot with an empty routes map and counts
                        // as a device change.
                        snapshot = new DeviceSnapshot(new DeviceInfo(entry.device), new HashMap());
                        snapshot.device.routes = new HashMap<>();
                        snapshots.put(entry.device.uuid, snapshot);
                        change.deviceChanged = true;
                    }
                    // Reads the route this explorer reported for the device; with no routes map,
                    // or no route under this explorer's id, no route change is recorded.
                    Route route = entry.device.routes == null ? null : entry.device.routes.get(explorer.getId());
                    if (route != null && model.RouteUtils.sameDevice(snapshot.device, entry.device, explorer.getId())) {
                        MergeResult.addRouteChange(change, explorer.getId());
                    }
                    // put replaces the stored service and returns the previous one: none means
                    // found, one whose fields differ means changed, and an equal one adds nothing.
                    // Example: sid "a" seen first gives servicesFound {a}; the same entry again
                    // sets no flag, so no change is emitted unless a route change was recorded.
                    ServiceInfo old = (ServiceInfo) snapshot.services.put(entry.service.sid, entry.service);
                    if (old == null) {
                        change.servicesFound = new HashMap();
                        change.servicesFound.put(entry.service.sid, entry.service);
                    } else if (!old.fieldsEqual(entry.service)) {
                        change.servicesChanged = new HashMap();
                        change.servicesChanged.put(entry.service.sid, entry.service);
                    }
                    // Each entry yields at most one change, carrying the device's full current
                    // services; two entries for one device in the same call can yield two changes.
                    if (change.deviceChanged || change.routesChanged != null || change.servicesFound != null || change.servicesChanged != null) {
                        change.device = x(snapshot);
                        changes.add(change);
                    }
                }
            }
        }
        return changes;
    }

    /** Every device again, as changed (the account it is judged by changed). */
    public ArrayList P() {
        // Reports every snapshot with deviceChanged set and no per-service detail; an empty store
        // gives an empty list.
        ArrayList changes = new ArrayList();
        synchronized (m) {
            for (DeviceSnapshot snapshot : ((HashMap<String, DeviceSnapshot>) k).values()) {
                MergeResult change = new MergeResult();
                change.deviceChanged = true;
                change.device = x(snapshot);
                changes.add(change);
            }
        }
        return changes;
    }

    /** The devices offering a service, each with that service first. */
    public ArrayList E(String sid) {
        ArrayList result = new ArrayList();
        synchronized (m) {
            for (DeviceSnapshot snapshot : ((HashMap<String, DeviceSnapshot>) k).values()) {
                // Each matching device's record lists only the service with this sid, not its
                // other services; devices without it are skipped.
                ServiceInfo service = (ServiceInfo) snapshot.services.get(sid);
                if (service != null) {
                    ArrayList<ServiceInfo> services = new ArrayList<>();
                    services.add(service);
                    result.add(new app.device.DeviceServices(new DeviceInfo(snapshot.device), services));
                }
            }
        }
        return result;
    }

    // ---- kind 18: a local service went away

    @Override
    public void onSuccess(Object listener) throws ThriftException {
        ((DeviceListener) listener).serviceRemoved((DeviceInfo) k, ((ServiceRegistration) m).description, "local");
    }

    /**
     * onSuccess above passes the device in k, the registration's description from m and the fixed
     * source "local"; a failed notification is only logged with its code, and nothing is retried
     * or removed.
     */
    @Override
    public void onError(int error) {
        com.bumptech.glide.e_2.v("RegistrarService", "Failed to tell a listener a service was removed: " + error, null);
    }
}
