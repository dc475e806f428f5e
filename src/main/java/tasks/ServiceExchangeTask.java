/*
 * Swaps service lists with a found device's default service and feeds the reply to
 * DiscoveryManager2. The local side sends this device's description and every service in the
 * runtime registry. The device is reported first and then each of its services, so serviceAdded
 * always follows onDeviceFound. A ThriftException from connecting or from the exchange goes to
 * e_2.T before anything is reported. The connection is closed on every path.
 */
package tasks;

import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import app.device.DeviceServiceClient;
import app.device.DeviceServices;
import app.device.ServiceInfo;
import app.discovery.DiscoveryTransport;
import app.rpc.ClientFactory;
import device.connection.DeviceConnection;
import discovery.DiscoveryManager2;
import runtime.ServiceRuntime;
import rpc.ThriftException;

/** Kind 0 swaps service lists with a device's DeviceManager and reports the device and its services as found. */
public final class ServiceExchangeTask implements Runnable {
    public final DiscoveryManager2 manager;
    public final DeviceInfo device;
    public final DiscoveryTransport explorer;
    public final String connectionId;
    public final String channel;
    public final int kind;

    public ServiceExchangeTask(DiscoveryManager2 manager, DeviceInfo device, DiscoveryTransport explorer, String connectionId, String channel, int kind) {
        this.manager = manager;
        this.device = device;
        this.explorer = explorer;
        this.connectionId = connectionId;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The client factory passes the same protocol object to DeviceServiceClient as both its
        // input and its output.
        DeviceConnection connection = new DeviceConnection(device, ConnectionUtils.getSupportedService(), (ClientFactory) protocol -> new DeviceServiceClient(protocol, protocol));
        try {
            DeviceServiceClient client = (DeviceServiceClient) connection.connectDefault();
            // ServiceRuntime must be the running platform with setup done, because the registry is
            // read through its registrar.
            DeviceServices local = new DeviceServices(ConnectionUtils.getLocalDevice(), ServiceRuntime.getInstance().getRegistry().getAllServices());
            // The explorer's name is sent along with the local list.
            DeviceServices remote = client.exchangeDeviceServices(local, explorer.getName());
            // A reply without deviceInfo falls back to the device this task was given, so
            // onDeviceFound always receives a device.
            manager.onDeviceFound(explorer, remote.deviceInfo == null ? device : remote.deviceInfo);
            // A null service list still leaves the device reported, just with no services.
            if (remote.services != null) {
                for (ServiceInfo service : remote.services) {
                    // Each service is reported against the device passed in, not
                    // remote.deviceInfo, even when the reply carried one.
                    manager.serviceAdded(explorer, service, device);
                }
            }
        } catch (ThriftException e) {
            com.bumptech.glide.e_2.T("DiscoveryManager", "Service exchange with " + ConnectionUtils.describeDevice(device) + " failed", e);
        } finally {
            // Closing in finally also covers a failed connectDefault and any unchecked exception,
            // which still propagates after the close.
            connection.close();
        }
    }
}
