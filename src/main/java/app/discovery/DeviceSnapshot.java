/*
 * Pairs a DeviceInfo with a services map; both are stored as given, not copied.
 */
package app.discovery;

import app.device.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public final class DeviceSnapshot
{
  public final DeviceInfo device;
  
  public final Map services;
  
  public DeviceSnapshot(DeviceInfo device, HashMap services)
  {
    this.device = device;
    this.services = services;
  }
}
