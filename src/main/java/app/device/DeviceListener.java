package app.device;

import rpc.ThriftException;

public interface DeviceListener {

  /**
   * serviceAdded and serviceRemoved take the same arguments; discoveryComplete alone cannot throw
   * ThriftException.
   */
  public void serviceAdded(DeviceInfo deviceInfo, ServiceInfo serviceInfo, String explorerId) throws ThriftException;
  public void searchComplete(String explorerId) throws ThriftException;
  public void serviceRemoved(DeviceInfo deviceInfo, ServiceInfo serviceInfo, String explorerId) throws ThriftException;
  public void discoveryComplete(String explorerId);

}
