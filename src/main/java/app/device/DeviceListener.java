package app.device;

import rpc.ThriftException;

public interface DeviceListener {

  /**
   * Added and changed take the same arguments; onError alone cannot throw ThriftException.
   */
  public void onDeviceAdded(DeviceInfo deviceInfo, ServiceInfo serviceInfo, String deviceId) throws ThriftException;
  public void onDeviceRemoved(String deviceId) throws ThriftException;
  public void onDeviceChanged(DeviceInfo deviceInfo, ServiceInfo serviceInfo, String deviceId) throws ThriftException;
  public void onError(String msg);

}
