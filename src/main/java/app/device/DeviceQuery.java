/*
 * A mutable holder with public fields. flags has one slot, which starts false.
 */
package app.device;

/** What to look devices up by: a service id (appId), a device, and whether the match is exact. */
public class DeviceQuery {
    public String appId;
    public DeviceInfo device;
    public boolean exactMatch;
    public final boolean[] flags = new boolean[1];
}
