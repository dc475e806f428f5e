/*
 * Keeps, for one device, its services by id, the enabled state of each discovery transport by
 * name, and a DeviceInfo view per transport, and builds device copies from them. The stored device
 * carries no routes of its own. copyDeviceWithInet takes the inet route from the view of the
 * highest-priority transport. getDevice, getFilteredDevice and copyDeviceWithoutEnabledRoutes then
 * keep or drop routes by the ids of enabled transports. setExplorerEnabled, disableExplorer and
 * setExplorerEnabledWithNewInetDevice change enabled states, merge new device data through
 * mergeDeviceInfo and may move a transport to the front of priorityOrder. Many instance methods
 * lock on the record, and DiscoveryStore also locks on it before reading or removing services.
 */
package app.discovery;

import device.connection.MetricType;
import flags.FlagUtils;
import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import app.device.ExtendedInfo;
import app.device.Capabilities;
import app.device.Route;
import model.RouteUtils;
import model.ServiceFlag;
import app.device.ServiceInfo;
import runtime.ServiceRuntime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class DeviceServices
{
  /**
   * Transport name to that transport's own DeviceInfo view. getOrCreateDevice also adds entries on
   * demand, so the keys can include transports that never reported this device.
   */
  public final HashMap deviceByExplorer;
  
  /**
   * Service id to ServiceInfo. addService replaces an entry only when fieldsEqual rejects the new
   * one.
   */
  public final HashMap services;
  
  /**
   * Transport name to Boolean. A name that is absent counts as disabled in setExplorerEnabled, and
   * a disabled name stays in the map as FALSE rather than being removed.
   */
  public final HashMap enabledStates;
  
  // Transport names, most preferred first, used to pick the inet route.
  public final LinkedList priorityOrder;
  
  /**
   * Base for every copy this class returns; mergeDeviceInfo writes into its fields in place. It
   * stays null when the constructor gets a null deviceInfo, and disableMismatched then does
   * nothing.
   */
  public DeviceInfo device;
  
  /**
   * Seeds services with the given service when there is one, keyed by its sid, and sets up the
   * default transport priority.
   */
  public DeviceServices(ServiceInfo service, DeviceInfo deviceInfo)
  {
    if (deviceInfo != null)
    {
      // The stored device is a copy without routes; inet routes are taken from the per-transport
      // views in deviceByExplorer.
      this.device = new DeviceInfo(deviceInfo);
      this.device.routes = null;
    }
    this.services = new HashMap();
    if (service != null) {
      this.services.put(service.sid, service);
    }
    this.enabledStates = new HashMap();
    this.deviceByExplorer = new HashMap();
    this.priorityOrder = new LinkedList();
    synchronized (this)
    {
      this.priorityOrder.clear();
      // Each addFirst puts its name ahead of the earlier ones, so the list ends as mdns then
      // tclocal and mdns is preferred.
      this.priorityOrder.addFirst("tclocal");
      this.priorityOrder.addFirst("mdns");
    }
  }
  
  /**
   * A null route is compared as a new empty Route, so two nulls always match. A non-null route is
   * copied before RouteUtils.sameRoute sees it, while otherRoute is passed as it is.
   */
  public static boolean sameInetRoute(Route route, Route otherRoute)
  {
    if (route == null)
    {
      return otherRoute == null || RouteUtils.sameRoute(new Route(), otherRoute);
    }
    return RouteUtils.sameRoute(new Route(route), otherRoute);
  }
  
  /**
   * Returns the route stored under the key inet. It returns null for a null device, a null or
   * empty route map, or a map without that key.
   */
  public static Route getInetHandle(DeviceInfo deviceInfo)
  {
    if (deviceInfo == null) {
      return null;
    }
    Map routes = deviceInfo.routes;
    if ((routes != null) && (routes.size() != 0)) {
      return (Route)routes.get("inet");
    }
    return null;
  }
  
  /**
   * Looks the name up in the runtime's explorers map. It returns a one-element list holding that
   * transport's id, or an empty list when no transport has the name; callers test this list for
   * the id inet.
   */
  public static List getTransportIds(String name)
  {
    ServiceRuntime runtime;
    // Only fetching the instance happens under the ServiceRuntime class lock; the explorers lookup
    // below runs outside it.
    synchronized (ServiceRuntime.class)
    {
      runtime = ServiceRuntime.getInstance();
    }
    DiscoveryTransport transport = (DiscoveryTransport)runtime.explorers.get(name);
    if (transport == null) {
      return Collections.emptyList();
    }
    ArrayList types = new ArrayList();
    types.add(transport.getId());
    return types;
  }
  
  // Copies the fields of newDevice that differ into oldDevice and reports whether anything changed.
  public static TransportProvider mergeDeviceInfo(DiscoveryTransport transport, DeviceInfo oldDevice, DeviceInfo newDevice, DeviceServices record)
  {
    // If either device is null, nothing is compared and the result is built from false, false.
    if ((newDevice != null) && (oldDevice != null))
    {
      boolean changed;
      if (!com.bumptech.glide.d_2.P(oldDevice.friendlyName, newDevice.friendlyName))
      {
        oldDevice.friendlyName = newDevice.friendlyName;
        changed = true;
      }
      else
      {
        changed = false;
      }
      if (!com.bumptech.glide.d_2.P(oldDevice.accountHint, newDevice.accountHint))
      {
        oldDevice.accountHint = newDevice.accountHint;
        changed = true;
      }
      if (!com.bumptech.glide.d_2.P(oldDevice.familyHint, newDevice.familyHint))
      {
        oldDevice.familyHint = newDevice.familyHint;
        changed = true;
      }
      int oldType = oldDevice.deviceType;
      int newType = newDevice.deviceType;
      if (oldType != newType)
      {
        oldDevice.setDeviceType(newType);
        changed = true;
      }
      // A null new value leaves the old extended info in place. A null old value takes the new
      // object itself, shared and not copied. Otherwise the extended info fields and the
      // capabilities are merged one by one.
      ExtendedInfo newInfo = newDevice.exInfo;
      boolean exInfoChanged;
      if (newInfo == null)
      {
        com.bumptech.glide.e_2.t("WPDeviceUtil", "updateDeviceExtendedInfo: new ExInfo is null, keeping old.", null);
        exInfoChanged = false;
      }
      else
      {
        ExtendedInfo oldInfo = oldDevice.exInfo;
        if (oldInfo == null)
        {
          com.bumptech.glide.e_2.t("WPDeviceUtil", "updateDeviceExtendedInfo: old ExInfo is null, replacing with new.", null);
          oldDevice.exInfo = newDevice.exInfo;
          exInfoChanged = true;
        }
        else
        {
          boolean fieldsChanged;
          if (!com.bumptech.glide.d_2.P(oldInfo.deviceClassMajor, newInfo.deviceClassMajor))
          {
            oldInfo.deviceClassMajor = newInfo.deviceClassMajor;
            fieldsChanged = true;
          }
          else
          {
            fieldsChanged = false;
          }
          if (!com.bumptech.glide.d_2.P(oldInfo.deviceClassMinor, newInfo.deviceClassMinor))
          {
            oldInfo.deviceClassMinor = newInfo.deviceClassMinor;
            fieldsChanged = true;
          }
          if (!com.bumptech.glide.d_2.P(oldInfo.manufacturer, newInfo.manufacturer))
          {
            oldInfo.manufacturer = newInfo.manufacturer;
            fieldsChanged = true;
          }
          if (!com.bumptech.glide.d_2.P(oldInfo.model, newInfo.model))
          {
            oldInfo.model = newInfo.model;
            fieldsChanged = true;
          }
          if (!com.bumptech.glide.d_2.P(oldInfo.osMajor, newInfo.osMajor))
          {
            oldInfo.osMajor = newInfo.osMajor;
            fieldsChanged = true;
          }
          if (!com.bumptech.glide.d_2.P(oldInfo.osMinor, newInfo.osMinor))
          {
            oldInfo.osMinor = newInfo.osMinor;
            fieldsChanged = true;
          }
          Capabilities newCapabilities = newInfo.capabilities;
          Map newEntries;
          if (newCapabilities != null) {
            newEntries = newCapabilities.entries;
          } else {
            newEntries = null;
          }
          boolean capabilitiesChanged;
          // Capabilities merge only when the new map has entries. A missing or empty old map is
          // replaced by the whole new Capabilities object. Otherwise each new key whose values
          // fail the d_2.P check is written into the old map, and keys found only in the old map
          // stay, so old {a, b} merged with new {a} still holds b.
          if ((newEntries != null) && (!newEntries.isEmpty()))
          {
            Capabilities oldCapabilities = oldInfo.capabilities;
            Map oldEntries;
            if (oldCapabilities != null) {
              oldEntries = oldCapabilities.entries;
            } else {
              oldEntries = null;
            }
            if ((oldEntries != null) && (!oldEntries.isEmpty()))
            {
              capabilitiesChanged = false;
              for (String key : (Set<String>)newEntries.keySet())
              {
                String newValue = (String)newEntries.get(key);
                String oldValue = (String)oldEntries.get(key);
                if (!com.bumptech.glide.d_2.P(oldValue, newValue))
                {
                  if (oldCapabilities.entries == null) {
                    oldCapabilities.entries = new HashMap();
                  }
                  oldCapabilities.entries.put(key, newValue);
                  com.bumptech.glide.e_2.t("WPDeviceUtil", "updateDeviceExtendedInfoCapabilities: updating value for key=" + key + " from=" + oldValue + " to=" + newValue, null);
                  capabilitiesChanged = true;
                }
              }
            }
            else
            {
              com.bumptech.glide.e_2.t("WPDeviceUtil", "updateDeviceExtendedInfoCapabilities: old dictionary is empty, replacing with new.", null);
              oldInfo.capabilities = newCapabilities;
              capabilitiesChanged = true;
            }
          }
          else
          {
            com.bumptech.glide.e_2.t("WPDeviceUtil", "updateDeviceExtendedInfoCapabilities: new dictionary is empty, keeping old.", null);
            capabilitiesChanged = false;
          }
          exInfoChanged = capabilitiesChanged | fieldsChanged;
        }
      }
      boolean anyChanged = exInfoChanged | changed;
      String transportId = transport.getId();
      boolean routesChanged;
      boolean inet;
      // For an inet transport with a record, newDevice is checked against that transport's own
      // view from getOrCreateDevice, which is created if absent, instead of against oldDevice.
      if ((record != null) && ("inet".equals(transportId)))
      {
        routesChanged = RouteUtils.sameDevice(record.getOrCreateDevice(transport.getName()), newDevice, transportId);
        inet = true;
      }
      else
      {
        routesChanged = RouteUtils.sameDevice(oldDevice, newDevice, transportId);
        inet = false;
      }
      // The first value combines the field and extended-info changes with the
      // RouteUtils.sameDevice result; the second is true only on the inet branch.
      return new TransportProvider(anyChanged || routesChanged, inet);
    }
    return new TransportProvider(false, false);
  }
  
  /**
   * Picks the first priorityOrder name among the enabled transports, falling back to any name in
   * enabledStates even if disabled, and puts that transport's inet route into a copy of device.
   * Names absent from priorityOrder are never picked; with the default order, mdns wins over
   * tclocal when both qualify. With no match, no inet route is added.
   */
  public final synchronized DeviceInfo copyDeviceWithInet()
  {
    DeviceInfo copy = new DeviceInfo(device);
    String name = findPriorityExplorer(getEnabledExplorers());
    if (name == null) {
      name = findPriorityExplorer(enabledStates.keySet());
    }
    if (name != null) {
      copy.putRoute(getInetHandle(getOrCreateDevice(name)), "inet");
    }
    return copy;
  }
  
  /**
   * Returns the copy with its routes filtered to enabled transport ids when filterRoutes is true
   * and some service is enabled. It returns the unfiltered copy when filterRoutes is false, and
   * null when filtering is asked for but nothing is enabled.
   */
  public final DeviceInfo getDevice(boolean filterRoutes)
  {
    DeviceInfo copy;
    synchronized (this)
    {
      copy = copyDeviceWithInet();
      if (hasEnabledService() && filterRoutes)
      {
        getFilteredDevice(copy);
        return copy;
      }
    }
    if (!filterRoutes) {
      return copy;
    }
    return null;
  }
  
  /**
   * Unions the route maps of all per-transport views and then the device's own routes. On a
   * duplicate key the device's own route wins over any view, and between views the later one in
   * HashMap iteration order wins.
   */
  public final synchronized DeviceInfo getDeviceWithAllRoutes()
  {
    DeviceInfo base = device;
    DeviceInfo copy = new DeviceInfo(base);
    HashMap allRoutes = new HashMap();
    for (Map.Entry entry : (Set<Map.Entry>)deviceByExplorer.entrySet())
    {
      Map routes = ((DeviceInfo)entry.getValue()).routes;
      if (routes != null)
      {
        for (Map.Entry routeEntry : (Set<Map.Entry>)routes.entrySet()) {
          allRoutes.put(routeEntry.getKey(), routeEntry.getValue());
        }
      }
    }
    Map routes = base.routes;
    if (routes != null)
    {
      for (Map.Entry entry : (Set<Map.Entry>)routes.entrySet()) {
        allRoutes.put(entry.getKey(), entry.getValue());
      }
    }
    copy.routes = allRoutes;
    return copy;
  }
  
  // Keeps only the routes whose type belongs to an enabled transport.
  public final void getFilteredDevice(DeviceInfo deviceInfo)
  {
    // Works on the given copy in place, and a copy with no routes is returned untouched. The
    // method takes no lock itself; getDevice calls it under the record lock.
    if (deviceInfo.routeCount() == 0)
    {
      com.bumptech.glide.e_2.t("DeviceServicesRecord", ConnectionUtils.describeDevice(device) + " is enabled but it does not have any routes.", null);
      return;
    }
    Map routes = deviceInfo.routes;
    HashSet enabledIds = getEnabledTransportIds();
    Iterator iterator = routes.entrySet().iterator();
    while (iterator.hasNext())
    {
      // Route keys are compared with transport ids, not names: a route keyed inet survives only
      // while some enabled transport has the id inet.
      if (!enabledIds.contains(((Map.Entry)iterator.next()).getKey())) {
        iterator.remove();
      }
    }
  }
  
  /**
   * Does the reverse of getFilteredDevice: routes keyed by an enabled transport id are removed and
   * all other routes are kept.
   */
  public final synchronized DeviceInfo copyDeviceWithoutEnabledRoutes()
  {
    DeviceInfo copy = copyDeviceWithInet();
    // A copy with no route map (no known transport is in the priority list) has nothing to drop.
    if (!hasEnabledService() || copy.routes == null) {
      return copy;
    }
    // getEnabledTransportIds yields transport ids, so routes keyed by those ids are dropped.
    for (String name : (HashSet<String>)getEnabledTransportIds()) {
      copy.routes.remove(name);
    }
    return copy;
  }
  
  /**
   * Returns the names whose state is TRUE, as a new set.
   */
  public final HashSet getEnabledExplorers()
  {
    HashMap states = enabledStates;
    HashSet enabled = new HashSet(states.keySet().size());
    for (String name : (Set<String>)states.keySet())
    {
      if ((Boolean)states.get(name)) {
        enabled.add(name);
      }
    }
    return enabled;
  }
  
  /**
   * The TreeSet keeps names sorted, which fixes the order of the names and group indexes that
   * logExplorers reports.
   */
  public final TreeSet getInetExplorers()
  {
    HashSet enabled = getEnabledExplorers();
    TreeSet inetServices = new TreeSet();
    for (String name : (HashSet<String>)enabled)
    {
      if (getTransportIds(name).contains("inet")) {
        inetServices.add(name);
      }
    }
    return inetServices;
  }
  
  /**
   * Collects the transport ids, not the names, of the enabled transports. A name unknown to the
   * runtime contributes nothing.
   */
  public final HashSet getEnabledTransportIds()
  {
    HashSet names = new HashSet();
    HashMap states = enabledStates;
    for (String name : (Set<String>)states.keySet())
    {
      if ((Boolean)states.get(name)) {
        names.addAll(getTransportIds(name));
      }
    }
    return names;
  }
  
  /**
   * Scans priorityOrder front to back and returns the first name found in names, or null.
   */
  public final synchronized String findPriorityExplorer(Set names)
  {
    for (String name : (LinkedList<String>)priorityOrder)
    {
      if (names.contains(name)) {
        return name;
      }
    }
    return null;
  }
  
  /**
   * Reading creates and stores an empty view, so callers such as logExplorers and
   * copyDeviceWithInet add entries to deviceByExplorer.
   */
  public final synchronized DeviceInfo getOrCreateDevice(String name)
  {
    DeviceInfo deviceInfo = (DeviceInfo)deviceByExplorer.get(name);
    if (deviceInfo == null)
    {
      deviceInfo = new DeviceInfo();
      deviceByExplorer.put(name, deviceInfo);
    }
    return deviceInfo;
  }
  
  /**
   * Returns an empty list unless hasEnabledService. For a device that
   * ConnectionUtils.isSpecialDevice accepts, a service is kept only if it is non-null and its sid
   * passes the d_2.J and isHiddenServiceId checks. For other devices every stored service is
   * returned.
   */
  public final synchronized ArrayList getEnabledRecords()
  {
    ArrayList records = new ArrayList();
    if (hasEnabledService())
    {
      if (ConnectionUtils.isSpecialDevice(device))
      {
        for (ServiceInfo service : (Collection<ServiceInfo>)services.values())
        {
          String id;
          boolean valid = (service != null) && (!com.bumptech.glide.d_2.J(id = service.sid)) && (!ConnectionUtils.isHiddenServiceId(id));
          if (valid)
          {
            // A non-zero AND with the mask built from RESTRICTED and INTERNAL drops the service,
            // so either bit alone excludes it.
            boolean restricted = (service.flags & FlagUtils.toMask(new ServiceFlag[] { ServiceFlag.RESTRICTED, ServiceFlag.INTERNAL })) != 0;
            if (!restricted) {
              records.add(service);
            }
          }
        }
      }
      else
      {
        records.addAll(services.values());
      }
    }
    return records;
  }
  
  /**
   * Returns a new list, so changing it does not touch services.
   */
  public final synchronized ArrayList getAllRecords()
  {
    ArrayList records = new ArrayList();
    records.addAll(services.values());
    return records;
  }
  
  /**
   * A special device counts as enabled even when no transport is. Otherwise a single TRUE state is
   * enough.
   */
  public final synchronized boolean hasEnabledService()
  {
    if (ConnectionUtils.isSpecialDevice(device)) {
      return true;
    }
    for (String name : (Set<String>)enabledStates.keySet())
    {
      if ((Boolean)enabledStates.get(name)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Acts only when the transport is currently enabled, and only then returns true. After the state
   * is set to FALSE, this transport's own view, if one exists, is passed to disableMismatched.
   */
  public final synchronized boolean disableExplorer(DiscoveryTransport transport)
  {
    String name = transport.getName();
    if (enabledStates.containsKey(name) && (Boolean)enabledStates.get(name))
    {
      enabledStates.put(name, Boolean.FALSE);
      if (deviceByExplorer.containsKey(name)) {
        disableMismatched((DeviceInfo)deviceByExplorer.get(name));
      }
      return true;
    }
    return false;
  }
  
  // Disables every transport whose inet route differs from the one of the given device.
  public final synchronized void disableMismatched(DeviceInfo deviceInfo)
  {
    // Views without an inet route match a given device that also has none, because sameInetRoute
    // treats two nulls as equal. The view passed in by disableExplorer always matches itself.
    if (device != null)
    {
      Route inetRoute = getInetHandle(deviceInfo);
      for (Map.Entry entry : (Set<Map.Entry>)deviceByExplorer.entrySet())
      {
        if (!sameInetRoute(inetRoute, getInetHandle((DeviceInfo)entry.getValue()))) {
          enabledStates.put(entry.getKey(), Boolean.FALSE);
        }
      }
    }
  }
  
  /**
   * Returns false and changes nothing when the requested state equals the current one, with an
   * absent name counting as false. enabled must be non-null, since it is unboxed before any
   * change.
   */
  public final boolean setExplorerEnabled(String name, Boolean enabled)
  {
    synchronized (this)
    {
      boolean current;
      synchronized (this)
      {
        Boolean disabled = Boolean.FALSE;
        current = enabledStates.containsKey(name) ? (Boolean)enabledStates.get(name) : disabled;
      }
      if (current != enabled.booleanValue())
      {
        // The set of enabled inet transports is taken before and after the change. Their sizes
        // differ only when this name maps to an inet transport, and only then does logExplorers
        // run.
        TreeSet before = getInetExplorers();
        enabledStates.put(name, enabled);
        // Errors from the metric and logExplorers steps are caught, so the new state stays and
        // true is still returned. For example, enabling mdns while its transport id is inet passes
        // INET_DISCOVERY_mdns with MetricType.COUNTER and 1.0 to e_2.C.
        try
        {
          if (enabled && getTransportIds(name).contains("inet")) {
            com.bumptech.glide.e_2.C(String.format("%s%s", "INET_DISCOVERY_", name), MetricType.COUNTER, 1.0);
          }
          TreeSet after = getInetExplorers();
          if (before.size() != after.size()) {
            logExplorers(after);
          }
        }
        catch (Exception e)
        {
          com.bumptech.glide.e_2.t("DeviceServicesRecord", "Caught error when generating ", e);
        }
        return true;
      }
      return false;
    }
  }
  
  /**
   * Enables the transport, then merges deviceInfo into device through mergeDeviceInfo with this
   * record. Returns true if the enabled state changed or the merge result's encrypted field is
   * set.
   */
  public final boolean setExplorerEnabledWithNewInetDevice(DiscoveryTransport transport, DeviceInfo deviceInfo)
  {
    synchronized (this)
    {
      boolean enabledChanged = setExplorerEnabled(transport.getName(), Boolean.TRUE);
      TransportProvider merged = mergeDeviceInfo(transport, device, deviceInfo, this);
      // When the state really changed and the result's verified field is set, a transport other
      // than tclocal moves to the front of priorityOrder, so copyDeviceWithInet prefers its inet
      // route next. A name missing from the list is not added.
      if (enabledChanged && merged.verified && !"tclocal".equals(transport.getName()))
      {
        String name = transport.getName();
        synchronized (this)
        {
          if (this.priorityOrder.remove(name)) {
            this.priorityOrder.addFirst(name);
          }
        }
      }
      return enabledChanged || merged.encrypted;
    }
  }
  
  /**
   * Returns true when the id is new, or when the stored service's fieldsEqual rejects the new one,
   * which then replaces it. An equal service leaves the map as it was.
   */
  public final synchronized boolean addService(ServiceInfo service)
  {
    String id = service.sid;
    if (services.containsKey(id))
    {
      if (!((ServiceInfo)services.get(id)).fieldsEqual(service))
      {
        services.put(id, service);
        return true;
      }
      return false;
    }
    services.put(id, service);
    return true;
  }
  
  // Emits a metric naming the inet transports and, per transport, the index of the first one it is grouped with.
  public final void logExplorers(TreeSet inetServices)
  {
    StringBuilder names = new StringBuilder();
    if (inetServices.size() == 0)
    {
      names.append("NONE");
    }
    else
    {
      for (String name : (TreeSet<String>)inetServices)
      {
        names.append(name);
        names.append("_");
      }
    }
    // With an empty set both parts are NONE, so the metric name becomes INET_EXPLORERS_NONENONE.
    StringBuilder groups = new StringBuilder();
    if (inetServices.size() == 0)
    {
      groups.append("NONE");
    }
    else
    {
      Route[] routes = new Route[inetServices.size()];
      Iterator iterator = inetServices.iterator();
      int index = 0;
      while (iterator.hasNext())
      {
        // getOrCreateDevice may add empty views here for names that lack one. Those yield null
        // inet routes, and because sameInetRoute matches two nulls, two such names end in one
        // group, giving 0.0.
        routes[index] = getInetHandle(getOrCreateDevice((String)iterator.next()));
        index++;
      }
      int size = inetServices.size();
      int[] groupOf = new int[size];
      // Index i gets the first earlier j whose inet route is the same as its own, else i itself.
      // With a and b on one route the result is INET_EXPLORERS_a_b_0.0; on different routes it is
      // INET_EXPLORERS_a_b_0.1.
      for (int i = 0; i < size; i++)
      {
        groupOf[i] = i;
        boolean found = false;
        // The inner loop stops at the first match, so each index points at the earliest equal
        // route rather than following a chain.
        for (int j = 0; j < i && !found; j++)
        {
          if (sameInetRoute(routes[i], routes[j]))
          {
            groupOf[i] = j;
            found = true;
          }
        }
        if (i != 0) {
          groups.append(".");
        }
        groups.append(groupOf[i]);
      }
    }
    com.bumptech.glide.e_2.C(String.format("%s%s%s", "INET_EXPLORERS_", names, groups), MetricType.COUNTER, 1.0);
  }
}
