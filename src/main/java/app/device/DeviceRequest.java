/*
 * Adds status, hash and a one-slot isSet, which is false until set, to ConnectionInfo's fields.
 */
package app.device;

/** The registrar's answer about a device: how to reach it from here, with the local services' hash. */
public class DeviceRequest extends ConnectionInfo {
    public int status;
    public String hash;
    public final boolean[] isSet = new boolean[1];
}
