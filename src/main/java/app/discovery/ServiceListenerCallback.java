/*
 * Delivers a service added or removed event to a DeviceListener when a callback connection
 * succeeds, passing the stored device, service and name unchanged. On failure it logs the error
 * code, with a message that names the added or removed callback according to type.
 */
package app.discovery;

import com.bumptech.glide.e_2;

import connection.CallbackProcessor;
import app.device.DeviceInfo;
import app.device.DeviceListener;
import app.device.ServiceInfo;
import rpc.ThriftException;

public final class ServiceListenerCallback implements CallbackProcessor {
  public final int type;

  public final DeviceInfo info;

  public final ServiceInfo config;

  public final String name;

  /**
   * Type 0 means added; any other value, negative ones included, means removed.
   */
  public ServiceListenerCallback(DeviceInfo info, ServiceInfo config, String name, int type) {
    this.type = type;
    this.info = info;
    this.config = config;
    this.name = name;
  }

  @Override
  public final void onSuccess(Object listener) throws ThriftException {
    // Type 0 reports an added service, any other type a removed one
    switch (type) {
      case 0: {
        // The cast comes before any listener call, so a listener of another type throws
        // ClassCastException and no event is sent.
        DeviceListener deviceListener = (DeviceListener) listener;
        // Both outer branches run the same inner switch. Type 0 calls serviceAdded. Any other
        // type calls serviceRemoved.
        switch (type) {
          case 0:
            deviceListener.serviceAdded(info, config, name);
            break;
          default:
            deviceListener.serviceRemoved(info, config, name);
            break;
        }
        return;
      }
      default: {
        DeviceListener deviceListener = (DeviceListener) listener;
        switch (type) {
          case 0:
            deviceListener.serviceAdded(info, config, name);
            break;
          default:
            deviceListener.serviceRemoved(info, config, name);
            break;
        }
        return;
      }
    }
  }

  @Override
  public final void onError(int error) {
    // Only the message text depends on type; both cases log under the RegistrarService tag.
    switch (type) {
      case 0:
        e_2.v("RegistrarService", "Failed to connect to service added callback: " + error, null);
        break;
      default:
        e_2.v("RegistrarService", "Failed to connect to service removed callback: " + error, null);
        break;
    }
  }
}
