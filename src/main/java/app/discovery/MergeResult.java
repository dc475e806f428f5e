/*
 * Collects the outcome of merging one device's data: the device entry, whether it changed, and
 * lazily created collections of changed routes and of found, lost and changed services. toString
 * renders these as one line, treating any null collection as empty.
 */
package app.discovery;

import app.device.DeviceServices;
import app.device.ServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MergeResult
{
  public DeviceServices device;
  
  public boolean deviceChanged;
  
  /**
   * Stays null until addRouteChange adds the first route.
   */
  public ArrayList routesChanged = null;
  
  /**
   * These service maps stay null until something fills them, and toString prints only their keys.
   */
  public Map servicesFound = null;
  
  public Map servicesLost = null;
  
  public Map servicesChanged = null;
  
  /**
   * Creates the list on first use; duplicate routes are kept.
   */
  public static void addRouteChange(MergeResult result, String route)
  {
    if (result.routesChanged == null) {
      result.routesChanged = new ArrayList();
    }
    result.routesChanged.add(route);
  }
  
  @Override
  public final String toString()
  {
    StringBuffer buffer = new StringBuffer("MergeResult uuid=");
    buffer.append(device.deviceInfo.uuid);
    buffer.append(" acct=");
    buffer.append(device.deviceInfo.accountHint);
    buffer.append(" deviceChanged=");
    buffer.append(deviceChanged);
    buffer.append(" routesChanged=");
    List routes = routesChanged;
    buffer.append(routes == null ? Collections.emptyList() : routes);
    buffer.append(" svcFound=");
    Map found = servicesFound;
    buffer.append((found == null ? Collections.emptyMap() : found).keySet());
    buffer.append(" svcLost=");
    Map lost = servicesLost;
    buffer.append((lost == null ? Collections.emptyMap() : lost).keySet());
    buffer.append(" svcs=[");
    Map foundAgain = servicesFound;
    String closing;
    // When the found map holds as many entries as device.services, the ids are replaced by
    // <same_as_found>; only the counts are compared, not the ids. For example, 3 found and 3
    // services print svcs=[<same_as_found>].
    if ((foundAgain == null ? Collections.emptyMap() : foundAgain).size() == device.services.size())
    {
      closing = "<same_as_found>]";
    }
    else
    {
      for (ServiceInfo service : (List<ServiceInfo>)device.services)
      {
        buffer.append(service.sid);
        buffer.append(" ");
      }
      closing = "]";
    }
    StringBuffer tail = buffer.append(closing).append(" svcChanged=");
    Map changed = servicesChanged;
    return tail.append((changed == null ? Collections.emptyMap() : changed).keySet()).toString();
  }
}
