/*
 * Registry built around a single map, used in one of three roles depending on the caller. In the
 * first role, Class keys registered up front map to sets of DeviceCallback (addCallback,
 * getStatusCallbacks, removeCallbacks). In the second, Long keys read from cursor rows map to sets
 * of StringPair (handle). In the third, service-name keys map to MdnsRecord (getRecord,
 * replaceRecord, findRecord). An instance should stay in one role, because each method casts keys
 * and values to its own types. Most methods lock the registry; handle and isSupported do not.
 */
package app.jmdns;

import android.database.Cursor;

import app.device.ConnectionUtils;
import app.device.DeviceCallback;
import app.device.DeviceStatusCallback;
import app.device.ServiceInfo;
import app.storage.CursorHandler;
import app.storage.StringPair;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CallbackRegistry implements CursorHandler {
    public final Map callbacks;
	
	public CallbackRegistry(Class[] types) {
        this.callbacks = new HashMap();
        if (types.length != 0) {
            // Each supported type is entered with a null value. isSupported tests only whether the
            // key is present, and addCallback creates the set on first use.
            for (Class type : types) {
                this.callbacks.put(type, null);
            }
        }
    }

    public synchronized void addCallback(Class type, DeviceCallback callback) {
        e_2.x("DeviceCallbackRegistry", "Adding callback, type=" + type.getName() + ", callback=" + ConnectionUtils.describe(callback), null);
        if (isSupported(type, callback)) {
            Set<DeviceCallback> callbacks2 = (Set) this.callbacks.get(type);
            if (callbacks2 == null) {
                callbacks2 = new HashSet();
                this.callbacks.put(type, callbacks2);
            }
            // A new DeviceCallback built from the argument is stored, not the caller's object, so
            // duplicates collapse only as far as DeviceCallback equality allows.
            callbacks2.add(new DeviceCallback(callback));
            return;
        }
        // A callback for an unregistered type is logged and dropped; no exception reaches the
        // caller.
        e_2.t("DeviceCallbackRegistry", "Invalid input parameters, skip addDeviceCallback", null);
    }
	
	@Override
	public Object handle(Object o) {
		Cursor cursor = (Cursor) o;
		Long key;
		Map map;
		Object callbacks;
        while (cursor.moveToNext()) {
			key=Long.valueOf(cursor.getLong(0));
			map=this.callbacks;
            callbacks = map.get(key);
            if (callbacks == null) {
				callbacks=new HashSet();
                map.put(key, callbacks);
            }
            ((Set) callbacks).add(new StringPair(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    public Set getStatusCallbacks() {
		synchronized(this) {
			if(callbacks.containsKey(DeviceStatusCallback.class)) {
				Set callbacks=(Set)this.callbacks.get(DeviceStatusCallback.class);
				// A missing or empty set gives the shared immutable empty set. Otherwise the
				// caller gets a fresh copy, which it can iterate without holding the lock.
				if(callbacks==null || callbacks.isEmpty()) return Collections.emptySet();
				e_2.t("DeviceCallbackRegistry","Interface=" + DeviceStatusCallback.class.getName() + " has callbacks=" + callbacks.size(),null);
				return new HashSet(callbacks);
			}
			return Collections.emptySet();
		}
	}
	
	public synchronized void removeCallbacks(String address) {
        Iterator<Map.Entry> it = this.callbacks.entrySet().iterator();
        String serviceName;
		// Goes through every type's set and removes callbacks with no service. It also removes a
		// callback when d_2.J holds for its sid, or when d_2.J does not hold for address and the
		// sid contains it: an address of "abc" removes a sid of "svc-abc-1". Removing through the
		// iterator avoids ConcurrentModificationException, and sets left empty stay in the map.
		while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry entry = it.next();
            Class interfaceType = (Class) entry.getKey();
            Set callbacks2 = (Set) entry.getValue();
            if (callbacks2 != null) {
                Iterator it2 = callbacks2.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    DeviceCallback callback = (DeviceCallback) it2.next();
                    ServiceInfo serviceInfo = callback.callbackService;
                    if (serviceInfo == null) {
                        e_2.x("DeviceCallbackRegistry", "Removing device callback, callbackInterface=" + (interfaceType == null ? "null" : interfaceType.getName()) + ", deviceCallback=" + ConnectionUtils.describe(callback), null);
                        it2.remove();
                    } else {
                        serviceName = serviceInfo.sid;
                        if (d_2.J(serviceName) || (!d_2.J(address) && serviceName.contains(address))) {
                            e_2.x("DeviceCallbackRegistry", "Removing device callback, callbackInterface=" + (interfaceType == null ? "null" : interfaceType.getName()) + ", deviceCallback=" + ConnectionUtils.describe(callback), null);
                            it2.remove();
						}
					}
				}
			}
		}
	}

    /**
     * Not synchronized; an unknown type is logged with its callback and gives false.
     */
    public boolean isSupported(Class type, DeviceCallback callback) {
        if (this.callbacks.containsKey(type)) {
            return true;
        }
        e_2.t("DeviceCallbackRegistry", "Input callback interface is not supported, callbackInterface=" + type + ", deviceCallback=" + ConnectionUtils.describe(callback), null);
        return false;
    }

    public synchronized MdnsRecord getRecord(String name) {
        // Returns null when the name is absent; a value that is not an MdnsRecord fails the cast.
        return (MdnsRecord) this.callbacks.get(name);
    }

    /**
     * Each service name is read under that record's own lock while the registry lock is held. a's
     * entry is removed before b is put, so when both names are equal the result is a plain
     * replacement.
     */
    public synchronized void replaceRecord(MdnsRecord a, MdnsRecord b) {
        String serviceName;
        String serviceName2;
		synchronized (a) {
            serviceName = a.serviceName;
        }
        this.callbacks.remove(serviceName);
        synchronized (b) {
            serviceName2 = b.serviceName;
        }
        this.callbacks.put(serviceName2, b);
    }

    public synchronized MdnsRecord findRecord(String serviceId, String uuid) {
        boolean equals;
        // Returns null at once when d_2.J holds for either argument.
        if (d_2.J(uuid) || d_2.J(serviceId)) {
            return null;
        }
        // Linear scan of all values that returns the first record whose uuid and serviceId both
        // match. Each field is read under the record's lock, and every value must be an
        // MdnsRecord.
        for (MdnsRecord record : (Collection<MdnsRecord>) this.callbacks.values()) {
            synchronized (record) {
                equals = uuid.equals(record.uuid);
            }
            if (equals) {
                boolean equals2;
                synchronized (record) {
                    equals2 = serviceId.equals(record.serviceId);
                }
                if (equals2) {
					return record;
				}
			}
		}
		return null;
	}
	
    public CallbackRegistry(int i) {
        // Both branches create an empty HashMap, so the argument does not change the result.
        if (i != 2) {
            this.callbacks = new HashMap();
            return;
        }
        this.callbacks = new HashMap();
    }

    public CallbackRegistry(HashMap obj) {
        // The caller's map is used directly, so changes made to it outside show up in the
        // registry.
        this.callbacks = obj;
    }
}
