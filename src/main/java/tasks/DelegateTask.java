/*
 * Lets a peer's device and its service list be handed to DeviceManager.remoteServicesFound under
 * the given explorer id from any thread. A ThriftException goes to e_2.v instead of being thrown,
 * and any other exception escapes run. remote must be non-null, because its fields are read
 * directly.
 */
package tasks;

import app.device.DeviceServices;
import app.discovery.DeviceManager;
import rpc.ThriftException;

/** Kind 10 hands the services a peer sent in an exchange to the DeviceManager as found. */
public final class DelegateTask implements Runnable {
    public final DeviceManager manager;
    public final DeviceServices remote;
    public final String explorerId;
    public final int kind;

    public DelegateTask(DeviceManager manager, DeviceServices remote, String explorerId, int kind) {
        this.manager = manager;
        this.remote = remote;
        this.explorerId = explorerId;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            manager.remoteServicesFound(remote.deviceInfo, remote.services, explorerId);
        } catch (ThriftException e) {
            com.bumptech.glide.e_2.v("DeviceManagerService", "Failed to add exchanged services", e);
        }
    }
}
