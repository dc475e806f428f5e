/*
 * Delivers a discovery completion event to a DeviceListener when a callback connection succeeds,
 * and logs the error code when it fails. The type set at construction decides which listener
 * method send calls, passing the source transport's name.
 */
package app.discovery;

import com.bumptech.glide.e_2;

import connection.CallbackProcessor;
import app.device.DeviceListener;
import rpc.ThriftException;

public final class DiscoverableCallback implements CallbackProcessor {
  public final int type;

  public final DiscoveryTransport source;

  public DiscoverableCallback(DiscoveryTransport source, int type) {
    this.type = type;
    this.source = source;
  }

  /**
   * Type 0 reports discoveryComplete with the source name. Any other type reports searchComplete.
   */
  public final void send(final DeviceListener listener) throws ThriftException {
    switch (type) {
      case 0:
        listener.discoveryComplete(source.getName());
        break;
      default:
        listener.searchComplete(source.getName());
        break;
    }
  }

  @Override
  public final void onSuccess(Object listener) throws ThriftException {
    // Both branches cast and call send, so the type only takes effect inside send. A listener that
    // is not a DeviceListener throws ClassCastException.
    switch (type) {
      case 0:
        send((DeviceListener) listener);
        break;
      default:
        send((DeviceListener) listener);
        break;
    }
  }

  @Override
  public final void onError(int error) {
    switch (type) {
      case 0:
        e_2.v("RegistrarService", "Failed to connect to discoverable complete callback: " + error, null);
        break;
      default:
        e_2.v("RegistrarService", "Failed to connect to discoverable complete callback: " + error, null);
        break;
    }
  }
}
