/*
 * Gathers static helpers that other classes call for the local device's identity, service
 * descriptions, access levels and registrar lookups. Local state is read on demand through
 * ServiceRuntime.getInstance(), so nothing is cached here except the SUPPORTED_SERVICE constant.
 * The calls that read platformState.localDevice need it to be set first. The access checks build
 * on one another: getAccessLevel gives the cap, isAccessible compares a service against it, and
 * isServiceAccessible and getSecurityLevel reuse both.
 */
package app.device;

import app.compat.JsonParser;
import app.discovery.RegistrarService;
import app.rpc.client.ServiceClientFactory;
import app.rpc.protocol.DefaultRequestHandler;

import device.connection.DeviceConnection;

import java.util.Iterator;
import java.util.Map;

import runtime.ServiceRuntime;
import rpc.ThriftException;
import transport.Message2;

/** Helpers on the local device, service descriptions and the registrar. */
public final class ConnectionUtils {
    /** The description of the DeviceManager service, the one each device announces. */
    public static final ServiceInfo SUPPORTED_SERVICE = new ServiceInfo();

    static {
        // Set once at class load. isPlatformService shares this instance, so callers that need an
        // editable description use getSupportedService.
        SUPPORTED_SERVICE.sid = "amzn.dmgr";
        SUPPORTED_SERVICE.accessLevel = 0;
        SUPPORTED_SERVICE.version = 1;
    }

    private static RegistrarService registrar() {
        return ServiceRuntime.getInstance().getRegistrarService();
    }

    /** A copy of this device's description, with its routes. */
    public static DeviceInfo getLocalDevice() {
        DeviceInfo local = ServiceRuntime.getInstance().platformState.localDevice;
        return local == null ? null : new DeviceInfo(local);
    }

    public static String getLocalUuid() {
        // Reads localDevice with no null check, so this method and isLocalDevice throw
        // NullPointerException before the local device is recorded; getLocalDevice returns null in
        // that case instead.
        return ServiceRuntime.getInstance().platformState.localDevice.uuid;
    }

    public static boolean isLocalDevice(DeviceInfo device) {
        // A device whose uuid is null is never local, since String.equals(null) is false.
        return device != null && getLocalUuid().equals(device.uuid);
    }

    public static ServiceInfo getSupportedService() {
        // Returns a fresh ServiceInfo on each call, so a caller can edit it without touching
        // SUPPORTED_SERVICE.
        return new ServiceInfo(SUPPORTED_SERVICE);
    }

    public static boolean isEmpty(String s) {
        // Whitespace-only strings count as empty: "  " gives true and " a " gives false.
        return s == null || s.trim().length() == 0;
    }

    public static String describe(DeviceCallback callback) {
        if (callback == null) {
            return "null";
        }
        // Gives "<sid>@<uuid> (<name>)"; a missing callbackService prints its sid as "null".
        return (callback.callbackService == null ? null : callback.callbackService.sid) + "@" + describeDevice(callback.device);
    }

    public static String describeDevice(DeviceInfo device) {
        return device == null ? "null" : device.uuid + " (" + device.friendlyName + ")";
    }

    public static String describeRoutes(DeviceInfo device) {
        return device == null || device.routes == null ? "{}" : device.routes.toString();
    }

    /** Registrar, DeviceManager and endpoint discovery run in the platform itself. */
    public static boolean isPlatformService(ServiceInfo service) {
        String sid = service == null ? null : service.sid;
        // Calling equals on the literals first keeps a null service or sid from throwing; the
        // method then returns false.
        return "amzn.reg".equals(sid) || SUPPORTED_SERVICE.sid.equals(sid) || "amzn.endpoint".equals(sid);
    }

    public static boolean isCallbackService(ServiceInfo service) {
        return service != null && isHiddenServiceId(service.sid);
    }

    /** Callback endpoints are registered as services but are not offered to other devices. */
    public static boolean isHiddenServiceId(String sid) {
        return sid != null && sid.startsWith("wlink_cb_");
    }

    /** An id made of a prefix and a name joined by '_'. */
    public static boolean isCompositeId(String id) {
        // The underscore must come after at least one character: "a_b" is composite, while "_b"
        // and "ab" are not.
        return id != null && id.indexOf('_') > 0;
    }

    /** The local device's record always counts as enabled and hides its internal services. */
    public static boolean isSpecialDevice(DeviceInfo device) {
        return isLocalDevice(device);
    }

    public static String ensureCdsId(String cdsId, String tag) {
        if (isEmpty(cdsId)) {
            // Empty or whitespace-only ids return null after the log call, so callers must check
            // the result for null; a non-empty id comes back trimmed, so " abc " gives "abc".
            com.bumptech.glide.e_2.t(tag, "No cdsId given", null);
            return null;
        }
        return cdsId.trim();
    }

    /** 1337 when both devices name the same account. */
    public static int getAccountMatch(DeviceInfo a, DeviceInfo b) {
        // Hints are compared exactly, case-sensitive and untrimmed: "acc" with "acc" gives 1337,
        // "acc" with "Acc" gives 1, and a blank hint on either side gives 0.
        if (a == null || b == null || isEmpty(a.accountHint) || isEmpty(b.accountHint)) {
            return 0;
        }
        return a.accountHint.equals(b.accountHint) ? 1337 : 1;
    }

    /** The highest service access level a device may use: 3 for this device, 2 for others. */
    public static int getAccessLevel(DeviceInfo device, DeviceInfo local) {
        // A null device or null local falls into the same-device case and gets 3.
        return device == null || local == null || local.uuid.equals(device.uuid) ? 3 : 2;
    }

    public static boolean isAccessible(ServiceInfo service, int level) {
        // Passes when the service needs no more than level: a service at 2 is open at levels 2 and
        // 3, and one at 3 only at level 3.
        return service != null && service.accessLevel <= level;
    }

    /** The local device keeping only the routes on channels the other device has too. */
    public static DeviceInfo withRoutes(DeviceInfo other, DeviceInfo local) {
        DeviceInfo result = new DeviceInfo(local);
        if (result.routes != null) {
            // Routes are removed through Iterator.remove, because removing through the map during
            // the loop would throw ConcurrentModificationException. A null other.routes strips
            // every route.
            Iterator<Map.Entry<String, Route>> it = result.routes.entrySet().iterator();
            while (it.hasNext()) {
                if (other.routes == null || !other.routes.containsKey(it.next().getKey())) {
                    it.remove();
                }
            }
        }
        return result;
    }

    /** Whether a remote device's service can be reached from the device given (routes in common). */
    public static boolean isServiceAccessible(ServiceInfo service, DeviceInfo device) {
        // Uses the fixed level 2 that getAccessLevel gives remote devices. device must be
        // non-null.
        return isAccessible(service, 2) && device.routeCount() > 0;
    }

    public static String getSecurityLevel(DeviceInfo device) {
        return String.valueOf(getAccessLevel(device, ServiceRuntime.getInstance().platformState.localDevice));
    }

    public static boolean isSupportedProtocol(String protocol) {
        return "bp".equals(protocol);
    }

    public static JsonParser createProtocol(String protocol, Message2 transport) {
        // Only "bp" passes. Any other value, null included, throws IllegalArgumentException before
        // a handler is built.
        if (!isSupportedProtocol(protocol)) {
            throw new IllegalArgumentException("Unsupported protocol " + protocol);
        }
        return new DefaultRequestHandler(transport);
    }

    public static ServiceInfo getService(ServiceKey key) {
        return registrar().deviceStore.getService(key.device.uuid, key.sid);
    }

    public static DeviceInfo findDevice(String uuid) {
        return registrar().deviceStore.getDeviceInfo(uuid, true);
    }

    /** Extra data announced with a device's record: this platform announces none. */
    public static String getAdvertisedData(DeviceInfo device) {
        return null;
    }

    /** A connection to the registrar; its client is the registrar itself (cache channel). */
    public static DeviceConnection getRegistrarConnection() {
        // The factory returns null for every protocol, so the connection gets no generated client
        // from it.
        DeviceConnection connection = new DeviceConnection(RegistrarService.registrarDescription, (ServiceClientFactory) protocol -> null);
        try {
            connection.connectDefault();
        } catch (ThriftException e) {
            // Turns the checked ThriftException into an unchecked one, so callers need no throws
            // clause and still see the original as the cause.
            throw new IllegalStateException("Registrar unavailable", e);
        }
        return connection;
    }

    /** A bounded pool that makes what it lacks with factory. */
    public static pools.ObjectPool createPool(int size, services.PlatformServices factory) {
        return new pools.ObjectPool(size, factory);
    }

    /** Hands an encoded chunk and its timestamp to the handler that streams it. */
    public static void send(android.os.Handler handler, long timestamp, byte[] payload) {
        // The long timestamp is split into two ints: arg1 holds the high 32 bits and arg2 the low
        // 32. For 0x100000005, arg1 is 1 and arg2 is 5. The receiver must rebuild it as ((long)
        // arg1 << 32) | (arg2 & 0xFFFFFFFFL), because a low half of 2^31 or more arrives as a
        // negative int.
        handler.sendMessage(handler.obtainMessage(0, (int) (timestamp >>> 32), (int) timestamp, payload));
    }
}
