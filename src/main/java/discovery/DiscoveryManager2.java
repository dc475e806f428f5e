/*
 * Tracks devices and services reported by a set of named transports kept in ServiceRuntime's
 * explorer map, in one of several roles chosen by the constructor through the kind field. A kind 2
 * instance, built from a RegistrarService, keeps a DiscoveryStore of device records and a
 * ConnectivityVerifier, and nests a kind 1 instance that it forwards network and start events to.
 * The kind 1 instance keeps a list of inactive transport ids and pushes route changes to an
 * EndpointDiscoveryService. The five untyped fields change meaning with kind, so each method casts
 * them for the role it serves. Static helpers look explorers up by name and start, stop or cancel
 * searches on them, throwing when any name fails.
 */
package discovery;

import android.accounts.Account;
import android.content.ComponentName;

import auth.Credentials;

import client.ConnectionInfo;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import config.Config;

import connectivity.ConnectionCheckThread;
import connectivity.ConnectionChecker;
import connectivity.ConnectivityVerifier;
import connectivity.DeviceKey;
import connectivity.DeviceValidator;
import connectivity.HostEntry;
import connectivity.ValidationEntry;
import connectivity.ValidatorThread;

import connector.Connector;

import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import device.ServiceEntry;
import app.device.ServiceInfo;

import app.wrapper.MultiHolder;
import app.wrapper.TaskQueue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import device.connection.ConnectionState;
import device.connection.ThreadPool;

import app.discovery.DeviceServices;
import app.discovery.DeviceSnapshot;
import discovery.DiscoveryListener;
import app.discovery.DiscoveryStore;
import app.discovery.DiscoveryTransport;
import app.discovery.EndpointDiscoveryService;
import app.discovery.MergeResult;
import app.discovery.RegistrarService;
import app.discovery.ServiceListenerCallback;

import runtime.ServiceRuntime;

import support.ChannelTransports;

public final class DiscoveryManager2 implements DiscoveryListener
{
  // Selects the role of this instance (0, 1, 2 or 6), fixed by the constructor used
  public final int kind;
  /**
   * Untyped slot whose content depends on kind: the ConnectivityVerifier for kind 2, the explorer
   * registry object for kind 1, the callbacks for kind 0; createRequest reads it as a String.
   */
  public Object holder;
  /**
   * The registrar's deviceStore for kind 2, the EndpointDiscoveryService for kind 1, the Connector
   * for kind 0; createRequest reads it as Credentials.
   */
  public Object registry;
  /**
   * The RegistrarService for kind 2; for kinds 1 and 0 a plain Object that serves only as a lock;
   * createRequest reads it as an Account.
   */
  public Object owner;
  /**
   * A synchronized set for kind 2, the list of inactive transport ids such as "inet" and "cloud"
   * for kind 1, the ComponentName for kind 0; createRequest reads it as a String.
   */
  public Object transports;
  /**
   * The nested kind 1 manager for kind 2, the last stored account hint for kind 1, Config.DEFAULT
   * for kind 6.
   */
  public Object state;

  /**
   * Only kind 6 gets a value here, Config.DEFAULT in state; every other field stays null until it
   * is assigned directly.
   */
  public DiscoveryManager2(int kind) {
    this.kind = kind;
    if (kind != 6) {
      return;
    }
    this.state = Config.DEFAULT;
  }

  /**
   * Builds the kind 2 role: the store comes from the registrar, the verifier is handed this
   * instance, and a kind 1 manager over the endpoint service is nested in state so network, start
   * and re-announce events reach both layers.
   */
  public DiscoveryManager2(RegistrarService registrarService, EndpointDiscoveryService endpointDiscoveryService) {
    this.kind = 2;
    this.owner = registrarService;
    this.registry = registrarService.deviceStore;
    this.holder = new ConnectivityVerifier(this);
    this.transports = Collections.synchronizedSet(new HashSet());
    this.state = new DiscoveryManager2(endpointDiscoveryService);
  }

  /**
   * Removes each inactive transport id from the routes of every device snapshot in the registry
   * object and sends one MergeResult per changed device to the endpoint service. Example: with the
   * list ["inet"], a snapshot routed over inet and cloud loses inet and yields one change, while a
   * snapshot routed only over cloud yields none. Nothing happens when the list is empty.
   */
  public final void removeServicesAndNotify()
  {
    if (!((List)this.transports).isEmpty()) {
      android.support.v4.media.session.e_2 explorerRegistry = (android.support.v4.media.session.e_2) this.holder;
      List inactiveTransports = (List) this.transports;
      ArrayList changes = new ArrayList();
      // Both monitors of the registry object are held, n outside and m inside, for the whole scan
      // of the snapshot map.
      synchronized (explorerRegistry.n)
      {
        synchronized (explorerRegistry.m)
        {
          Iterator snapshots = ((Map) explorerRegistry.k).values().iterator();

          while(snapshots.hasNext()) {
            DeviceSnapshot snapshot = (DeviceSnapshot) snapshots.next();
            MergeResult change = new MergeResult();

            for(Iterator ids = inactiveTransports.iterator(); ids.hasNext(); ) {
              String transportId = (String) ids.next();
              // remove returns the value it took out, so a non-null result means this device
              // really had a route on that transport and the id is recorded in the change.
              if (snapshot.device.routes.remove(transportId) != null) {
                MergeResult.addRouteChange(change, transportId);
              }
            }

            // routesChanged stays null unless at least one route was removed; only then is the
            // change completed and queued.
            if (change.routesChanged != null) {
              change.device = android.support.v4.media.session.e_2.x(snapshot);
              changes.add(change);
            }
          }
        }
      }

      // The endpoint service is called after both locks are released, and only when some device
      // changed.
      if (!changes.isEmpty()) {
        ((EndpointDiscoveryService) this.registry).updateActiveServices(changes);
      }
    }
  }

  /**
   * Records a device reported by a transport in the DiscoveryStore and returns whether the store
   * changed. The local device is refused with false. A known device whose cdsId matches ignoring
   * case is a duplicate: one with deviceType 5 is dropped through onDeviceLost and its services
   * are re-added under the new device, while any other duplicate is only logged and stays in the
   * store.
   */
  public final boolean onDeviceFound(DiscoveryTransport discoveryTransport, DeviceInfo deviceInfo)
  {
    if (ConnectionUtils.isLocalDevice(deviceInfo)) {
      e_2.v("DiscoveryManager", "Local device re-discovered again! This should not happen", null);
      return false;
    }
    DiscoveryStore knownStore = (DiscoveryStore)this.registry;
    ArrayList knownDevices;
    // Known devices are copied under the store lock so the cdsId search below runs on a stable
    // list without holding it; entries for which getDeviceFromEntry gives null are left out.
    synchronized (knownStore) {
      knownDevices = new ArrayList(knownStore.records.size());
      Iterator iterator = knownStore.records.entrySet().iterator();

      while(iterator.hasNext()) {
        Map.Entry entry = (Map.Entry) iterator.next();
        DeviceInfo knownDevice = knownStore.getDeviceFromEntry(entry);
        if (knownDevice != null) {
          knownDevices.add(knownDevice);
        }
      }
    }

    DeviceInfo duplicate = null;
    String cdsId = deviceInfo.cdsId;
    // The search is skipped when the new cdsId fails the d_2.J check or nothing is known; the
    // break keeps only the first match.
    if (!d_2.J(cdsId) && knownDevices.size() != 0) {
      String otherCdsId;
      Iterator iterator = knownDevices.iterator();

      while(iterator.hasNext()) {
        DeviceInfo anotherDevice = (DeviceInfo) iterator.next();
        otherCdsId = anotherDevice.cdsId;
        if (!d_2.J(otherCdsId) && cdsId.equalsIgnoreCase(otherCdsId)) {
          duplicate = anotherDevice;
          e_2.t("WPDeviceUtil", "Found CdsId in list:" + ConnectionUtils.describeDevice(duplicate), null);
          break;
        }

      }
    }
    List transferredServices;
    if (duplicate != null) {
      if (duplicate.deviceType == 5)
      {
        e_2.x("DiscoveryManager", "Found duplicate WhisperCast device - removing and transferring services", null);
        // The services are read under the duplicate's uuid before the duplicate is dropped.
        transferredServices = ((DiscoveryStore)this.registry).getServicesOf(duplicate.uuid);
        // onDeviceLost disables this transport on the duplicate's record and sends removal
        // callbacks for its services before the new device is added below.
        onDeviceLost(discoveryTransport, duplicate);
      }
      else {
        e_2.t("DiscoveryManager", "Found CDS Duplicate that is not a WhisperCastDisplay! New Device=" + ConnectionUtils.describeDevice(deviceInfo) + " duplicate=" + ConnectionUtils.describeDevice(duplicate), null);
        transferredServices = null;
      }
    } else {
      transferredServices = null;
    }

    DiscoveryStore deviceStore = (DiscoveryStore)this.registry;
    boolean updated;
    // A new uuid gets a fresh DeviceServices record; an existing one is updated through
    // setExplorerEnabledWithNewInetDevice. The non-short-circuit | runs that update even for a
    // record just added, and updated is true if either step changed something.
    synchronized (deviceStore) {
      String uuid = deviceInfo.uuid;
      Map deviceEntry = deviceStore.records;

      boolean added = false;
      DeviceServices deviceServices = (DeviceServices) deviceEntry.get(uuid);
      if (deviceServices == null) {
        deviceServices = new DeviceServices(null, deviceInfo);
        deviceStore.records.put(uuid, deviceServices);
        added = true;
      }

      updated = added | deviceServices.setExplorerEnabledWithNewInetDevice(discoveryTransport, deviceInfo);
    }
    e_2.x("DiscoveryManager", "deviceFound(): uuid=" + ConnectionUtils.describeDevice(deviceInfo) + " explorer=" + discoveryTransport.getId() + " updated=" + updated, null);
    // Transferred services are replayed through serviceAdded only when the store changed, so they
    // are not re-added for a report that left the record as it was.
    if (updated) {
      if (transferredServices != null) {
        Iterator services = transferredServices.iterator();
        while(services.hasNext()) {
          ServiceInfo serviceInfo = (ServiceInfo) services.next();
          e_2.t("DiscoveryManager", "service transferred: device=" + ConnectionUtils.describeDevice(deviceInfo) + ", service=" + serviceInfo.sid, null);
          serviceAdded(discoveryTransport, serviceInfo, deviceInfo);
        }
      }
    }
    return updated;
  }

  /**
   * The service list is fetched before the record is touched. Removal callbacks go out only when
   * disableExplorer reports a change; an unknown uuid gives false and no callbacks.
   */
  public final void onDeviceLost(DiscoveryTransport discoveryTransport, DeviceInfo deviceInfo) {
    List servicesList = ((DiscoveryStore)this.registry).getServicesOf(deviceInfo.uuid);
    DiscoveryStore deviceStore = (DiscoveryStore)this.registry;
    boolean updated;
    synchronized (deviceStore) {
      String uuid = deviceInfo.uuid;
      updated = (deviceStore.records.containsKey(uuid)) ? ((DeviceServices)deviceStore.records.get(uuid)).disableExplorer(discoveryTransport) : false;
    }

    e_2.t("DiscoveryManager", "deviceLost(): uuid=" + ConnectionUtils.describeDevice(deviceInfo) + " explorer=" + discoveryTransport.getId() + " updated=" + updated, null);
    if (updated) {
      if (servicesList != null) {
        Iterator services = servicesList.iterator();

        while(services.hasNext()) {
          ServiceInfo serviceInfo = (ServiceInfo)services.next();
          ((RegistrarService)this.owner).invokeServiceRemovedCallback(discoveryTransport, serviceInfo, deviceInfo);
        }
      }
    }

  }

  /**
   * Wraps the one entry in a list for the registry object's M call and forwards any resulting
   * changes to the endpoint service. Entries from a transport whose id is in the inactive list are
   * dropped; the check and the update run under the owner lock, the same lock onNetworkEvent holds
   * while it rebuilds that list.
   */
  public final void onServiceFound(DiscoveryTransport discoveryTransport, ServiceEntry serviceEntry) {
    ArrayList entries = new ArrayList();
    entries.add(serviceEntry);

    synchronized(this.owner) {
      if (!((List)this.transports).contains(discoveryTransport.getId())) {
        android.support.v4.media.session.e_2 explorerRegistry = (android.support.v4.media.session.e_2)this.holder;
        ArrayList changes = explorerRegistry.M(discoveryTransport, entries);
        if (!changes.isEmpty()) {
          ((EndpointDiscoveryService) this.registry).updateActiveServices(changes);
        }
      }

    }
  }

  /**
   * Kind 1 looks the uuid up in the snapshot map under lock m and returns a new DeviceInfo built
   * from the snapshot's device, or null when there is none; every other kind asks the
   * DiscoveryStore, passing true.
   */
  public final DeviceInfo getDevice(String uuid) {
    switch (this.kind) {
      case 1: {
        android.support.v4.media.session.e_2 explorerRegistry = (android.support.v4.media.session.e_2)this.holder;
        synchronized(explorerRegistry.m) {
          DeviceSnapshot snapshot = (DeviceSnapshot) ((Map) explorerRegistry.k).get(uuid);
          DeviceInfo device;
          if (snapshot != null) {
            device = new DeviceInfo(snapshot.device);
          } else {
            device = null;
          }
          return device;
        }
      }
      default:
        return ((DiscoveryStore)this.registry).getDeviceInfo(uuid, true);
    }
  }

  /**
   * Kind 1 handles the event through its inactive transport list. Every other kind first forwards
   * the event to the nested manager in state, then passes it to each explorer and purges verifier
   * work for each transport the new state leaves unavailable.
   */
  public final void onNetworkEvent(ConnectionState connectionState) {
    switch (this.kind) {
      case 1:
        e_2.t("DiscoveryManager2", "onNetworkEvent: " + connectionState, null);
        // The inactive list is rebuilt from scratch on every event. Inet is marked inactive when
        // Wi-Fi or Ethernet is down, and cloud when the network is unavailable.
        synchronized(this.owner) {
          ((List)this.transports).clear();
          if (!connectionState.wifiOrEthernet) {
            ((List)this.transports).add("inet");
          }
          if (!connectionState.networkAvailable) {
            ((List)this.transports).add("cloud");
          }

          // This runs while the owner lock is still held, so onServiceFound cannot add services on
          // a transport between the list being rebuilt and its routes being removed.
          removeServicesAndNotify();
        }
        return;
      default: {
        e_2.t("DiscoveryManager", "onNetworkEvent " + connectionState.toString(), null);
        // A set keeps each transport id once even when several explorers share it, so each id is
        // purged once.
        HashSet unavailableTransports = new HashSet();
        Collection explorers = getExplorers();
        ((DiscoveryManager2)this.state).onNetworkEvent(connectionState);
        Iterator iterator = explorers.iterator();

        while(iterator.hasNext()) {
          DiscoveryTransport explorer = (DiscoveryTransport)iterator.next();
          explorer.onStatus(connectionState);
          String transportId = explorer.getId();
          // Transports other than cloud, inet and bt always count as unavailable
          if ("cloud".equals(transportId) ? !connectionState.networkAvailable
                  : "inet".equals(transportId) ? !connectionState.wifiOrEthernet
                  : "bt".equals(transportId) ? !connectionState.bluetoothEnabled : true) {
            // Example: with Wi-Fi down but the network available, an inet explorer's id is added
            // here and a cloud explorer's id is not.
            unavailableTransports.add(explorer.getId());
          }
        }

        Iterator transportIds = unavailableTransports.iterator();
        while(transportIds.hasNext()) {
          String transportId = (String)transportIds.next();
          ConnectivityVerifier verifier = (ConnectivityVerifier)this.holder;
          // An id that fails the d_2.J check ends the whole event with IllegalArgumentException,
          // after any ids taken earlier from the set have already been purged.
          if (d_2.J(transportId)) {
            throw new IllegalArgumentException(ChannelTransports.concat("Invalid transport id=", transportId));
          }

          // Pending host checks for the transport are removed under the checker's monitor, through
          // the iterator so the list can be edited while it is scanned.
          ConnectionChecker checker = verifier.connectionChecker;
          synchronized(checker) {
            Iterator hosts = checker.hosts.iterator();
            while(hosts.hasNext()) {
              if (transportId.equals(((HostEntry)hosts.next()).transportId)) {
                hosts.remove();
              }
            }
          }

          // The validator loses both its queued device keys and its stored validation entries for
          // the transport within one hold of its monitor.
          DeviceValidator validator = verifier.deviceValidator;
          synchronized(validator) {
            Iterator devices = validator.deviceList.iterator();
            while(devices.hasNext()) {
              if (transportId.equals(((DeviceKey)devices.next()).transportId)) {
                devices.remove();
              }
            }

            Iterator entries = validator.entries.entrySet().iterator();
            while(entries.hasNext()) {
              if (transportId.equals(((DeviceKey)((Map.Entry)entries.next()).getKey()).transportId)) {
                entries.remove();
              }
            }
          }
        }
        return;
      }
    }
  }

  /**
   * Swaps the registrar's pending update for a fresh MultiHolder(12) and marks the queue dirty. If
   * the local account hint differs from the one the nested manager stored, the "tcomm" explorer is
   * resumed and the endpoint service gets the current local device and the registry's changes.
   * Every explorer is then resumed; a failure is logged with the taken update's primary set and
   * the loop goes on.
   */
  public final void reAnnounceDiscoveryRecords(boolean forceChange) {
    TaskQueue taskQueue = ((RegistrarService)this.owner).taskQueue;
    MultiHolder update;
    // The swap happens under the queue's lock, so this call takes the previous update and later
    // work lands in the new one.
    synchronized(taskQueue) {
      update = (MultiHolder) taskQueue.current;
      taskQueue.current = new MultiHolder(12);
      taskQueue.dirty = true;
    }

    DiscoveryTransport tcommExplorer = null;
    e_2.t("DiscoveryManager", "reAnnounceDiscoveryRecords() update=" + update, null);
    DiscoveryManager2 manager2 = (DiscoveryManager2)this.state;
    // The new hint is stored before the comparison result is acted on, so the next call compares
    // against it.
    String previousHint = (String) manager2.state;
    DeviceInfo deviceInfo = ConnectionUtils.getLocalDevice();
    String hint = deviceInfo.accountHint;
    manager2.state = hint;
    if (!d_2.P(previousHint, hint)) {
      Iterator explorers = ServiceRuntime.getInstance().explorers.values().iterator();

      while(explorers.hasNext()) {
        DiscoveryTransport explorer = (DiscoveryTransport)explorers.next();
        // Only the first explorer with id "tcomm" is resumed here; it is resumed once more in the
        // loop below along with every other explorer.
        if ("tcomm".equals(explorer.getId())) {
          tcommExplorer = explorer;
          break;
        }
      }

      if (tcommExplorer != null) {
        tcommExplorer.resume();
      }

      // The endpoint device is replaced under both the nested manager's owner lock and the
      // endpoint service's own lock, and the registry's P result is forwarded only when non-empty.
      synchronized(manager2.owner) {
        EndpointDiscoveryService endpointService = (EndpointDiscoveryService)manager2.registry;
        synchronized(endpointService) {
          endpointService.device = deviceInfo;
        }

        ArrayList changes = ((android.support.v4.media.session.e_2)manager2.holder).P();
        if (!changes.isEmpty()) {
          ((EndpointDiscoveryService)manager2.registry).updateActiveServices(changes);
        }

      }
    }

    Iterator explorers = getExplorers().iterator();

    while(explorers.hasNext()) {
      DiscoveryTransport explorer = (DiscoveryTransport)explorers.next();

      try {
        explorer.resume();
      } catch (Exception e) {
        String explorerId = explorer != null ? explorer.getName() : "null";
        e_2.v("DiscoveryManager", "Explorer " + explorerId + " failed adding discovery record for " + (Set) update.primary, e);
      }
    }

  }

  /**
   * The service is always stored first; the listener callback fires only when isServiceAccessible
   * accepts it against the local device combined with the remote device's routes through
   * withRoutes, otherwise the skip is logged.
   */
  public final void serviceAdded(DiscoveryTransport discoveryTransport, ServiceInfo serviceInfo, DeviceInfo remoteDevice) {
    ((DiscoveryStore)this.registry).addService(serviceInfo, remoteDevice);
    RegistrarService registrarService = (RegistrarService)this.owner;
    DeviceInfo deviceInfo = ConnectionUtils.getLocalDevice();
    deviceInfo = ConnectionUtils.withRoutes(remoteDevice, deviceInfo);
    if(ConnectionUtils.isServiceAccessible(serviceInfo, deviceInfo)) {
      ServiceListenerCallback serviceListenerCallback = new ServiceListenerCallback(remoteDevice, serviceInfo, discoveryTransport.getName(), 0);
      registrarService.notifyCallbacks(serviceListenerCallback);
    } else {
      e_2.t("RegistrarService", "Service :" + serviceInfo + ": from device :" + ConnectionUtils.describeDevice(remoteDevice) + " to be accessed from this device. Skipping serviceAdded callback", null);
    }
  }
  
  /**
   * The removal callback fires only when removeService reports true for this uuid and sid.
   */
  public final void serviceLost(DiscoveryTransport discoveryTransport, ServiceInfo serviceInfo, DeviceInfo deviceInfo) {
    e_2.t("DiscoveryManager", "serviceLost: device=" + deviceInfo.uuid + ", service=" + serviceInfo.sid + ", explorer=" + discoveryTransport.getId(), null);
    if (((DiscoveryStore)this.registry).removeService(deviceInfo.uuid, serviceInfo.sid)) {
      ((RegistrarService)this.owner).invokeServiceRemovedCallback(discoveryTransport, serviceInfo, deviceInfo);
    }
  }

  /**
   * Kind 1 gives the endpoint service the local device, keeps its account hint in state as the
   * baseline reAnnounceDiscoveryRecords compares against, and clears the inactive list. Other
   * kinds start the verifier's two worker threads once, forward to the nested manager, swap the
   * pending task update, and initialize each explorer with this manager and the registrar.
   */
  public final void discoveryStarted() {
    switch (this.kind) {
      case 1: {
        DeviceInfo localDeviceInfo = ConnectionUtils.getLocalDevice();
        EndpointDiscoveryService endpointService = (EndpointDiscoveryService)this.registry;
        synchronized(endpointService) {
          endpointService.device = localDeviceInfo;
        }

        this.state = localDeviceInfo.accountHint;
        synchronized(this.owner) {
          ((List)this.transports).clear();
        }
        return;
      }
      default: {
        e_2.t("DiscoveryManager", "starting explorers", null);
        ConnectivityVerifier verifier = (ConnectivityVerifier)this.holder;
        // A repeated call logs and skips thread creation, but still runs the nested start and
        // explorer initialization below.
        if (verifier.started) {
          e_2.T("ConnectivityVerifier", "Already started, don't start again", null);
        } else {
          ConnectionChecker checker = verifier.connectionChecker;
          synchronized(checker) {
            ThreadPool checkerFactory = checker.factory;
            synchronized(checkerFactory) {
              // Each pool is configured under its own monitor before the thread that uses it is
              // built and started; the checker's gets 1 and the validator's gets 6.
              checkerFactory.configure(1, false);
            }

            (checker.thread = new ConnectionCheckThread(checker, checker.config, checker.factory)).start();
          }

          DeviceValidator validator = verifier.deviceValidator;
          synchronized(validator) {
            ThreadPool validatorFactory = validator.factory;
            synchronized(validatorFactory) {
              validatorFactory.configure(6, false);
            }

            (validator.thread = new ValidatorThread(validator, validator.ticker, validator.factory, validator.config)).start();
          }
          // started is set only after both threads run, and verifyDevices refuses calls until
          // then.
          verifier.started = true;
        }

        ((DiscoveryManager2)this.state).discoveryStarted();
        ArrayList removedExplorers = new ArrayList();
        TaskQueue taskQueue = ((RegistrarService)this.owner).taskQueue;
        MultiHolder update;
        synchronized(taskQueue) {
          update = (MultiHolder) taskQueue.current;
          taskQueue.current = new MultiHolder(12);
          taskQueue.dirty = true;
        }

        e_2.t("DiscoveryManager", "update=" + update, null);
        Iterator explorers = getExplorers().iterator();

        while(explorers.hasNext()) {
          DiscoveryTransport explorer = (DiscoveryTransport)explorers.next();
          // Each explorer receives this manager, a DiscoveryListener, together with the registrar.
          explorer.initialize(this, (RegistrarService) this.owner);
        }

        ServiceRuntime serviceRuntime = ServiceRuntime.getInstance();
        Iterator removed = removedExplorers.iterator();

        while(removed.hasNext()) {
          DiscoveryTransport transport = (DiscoveryTransport)removed.next();
          String explorerId = transport.getName();
          ((DiscoveryTransport)serviceRuntime.explorers.remove(explorerId)).stop();
        }
        return;
      }
    }
  }

  /**
   * A null list means every name from getExplorerIds. Names with no explorer, or whose
   * cancelSearch throws, are collected, and checkFailures throws once after the loop, so every
   * reachable explorer is still tried. Example: names [a, b] with b unknown cancel a, then throw
   * naming b.
   */
  public static void stopSearch(ArrayList list) {
    if (list == null) {
      list = getExplorerIds();
    }

    HashSet<String> failedIds = new HashSet<String>();
    Iterator iterator = list.iterator();
    while(iterator.hasNext()) {
      String exId = (String)iterator.next();
      DiscoveryTransport transport = findExplorer(exId);
      if (transport != null) {
        try {
          transport.cancelSearch();
          // A successful cancel skips the line that records the name as failed.
          continue;
        } catch (Throwable e) {
          e_2.t("DiscoveryManager", "Failed to mark discoverable for explorer, explore id=" + exId, e);
        }
      }

      failedIds.add(exId);
    }

    checkFailures("Stop search", failedIds);
  }

  /**
   * Returns normally on an empty set; otherwise throws IllegalStateException with the label and
   * every failed id.
   */
  public static void checkFailures(String str, HashSet ids) {
    if (!ids.isEmpty()) {
      throw new IllegalStateException(str + " failed on explorers, explorers ids=" + ids);
    }
  }

  /**
   * Resumes or stops each named explorer and, unlike the search helpers, returns the names that
   * were unknown or threw instead of throwing.
   */
  public static HashSet setDiscoverable(List array, boolean discoverable) {
    HashSet set = new HashSet();
    Iterator iterator = array.iterator();
    String exId;
    while(iterator.hasNext()) {
      exId = (String)iterator.next();
      DiscoveryTransport explorer = findExplorer(exId);
      if (explorer != null) {
        try {
          if (discoverable) {
            explorer.resume();
          } else {
            explorer.stop();
          }
          continue;
        } catch (Throwable e) {
          e_2.t("DiscoveryManager", "Failed to mark discoverable for explorer, explore id=" + exId, e);
        }
      }

      set.add(exId);
    }

    return set;
  }

  /**
   * Collects getName of each explorer; these names are what findExplorer looks up in the same map.
   */
  public static ArrayList getExplorerIds() {
    Collection explorers = getExplorers();
    ArrayList list = new ArrayList(explorers.size());
    Iterator iterator = explorers.iterator();

    while(iterator.hasNext()) {
      DiscoveryTransport next = (DiscoveryTransport)iterator.next();
      list.add(next.getName());
    }

    return list;
  }

  /**
   * Returns null for an id rejected by d_2.J without touching the map, and callers treat null as a
   * failed id.
   */
  public static DiscoveryTransport findExplorer(String id) {
    return d_2.J(id) ?
            null : (DiscoveryTransport)ServiceRuntime.getInstance().explorers.get(id);
  }

  public static Collection getExplorers() {
    return ServiceRuntime.getInstance().explorers.values();
  }

  /**
   * Matches on getId, the transport, rather than getName, so several explorers can be returned for
   * one id; the set is sized at twice the explorer count.
   */
  public static HashSet getExplorersByTransport(String transportId) {
      Collection exp = getExplorers();
      HashSet list = new HashSet(exp.size() * 2);
      Iterator iterator = exp.iterator();

      while(iterator.hasNext()) {
        DiscoveryTransport next = (DiscoveryTransport)iterator.next();
        if (transportId.equals(next.getId())) {
          list.add(next);
        }
      }

    return list;
  }

  /**
   * Works like stopSearch, but a throwing explorer is recorded by getName and logged without the
   * exception; unknown names and failures make checkFailures throw after the loop.
   */
  public static void startSearch(List list, boolean flag) {
    if (list == null) {
      list = getExplorerIds();
    }

    HashSet<String> failedIds = new HashSet<String>();
    Iterator iterator = list.iterator();
    while(iterator.hasNext()) {
      String exId = (String)iterator.next();
      DiscoveryTransport transport = findExplorer(exId);
      if (transport != null) {
        try {
          transport.startSearch();
        } catch (Throwable e) {
          e_2.t("DiscoveryManager", "Fail to search on explorer, explorer id=" + transport.getName(), null);
          failedIds.add(transport.getName());
        }
      } else {
        failedIds.add(exId);
      }
    }

    checkFailures("Start search", failedIds);
  }

  /**
   * Builds the kind 1 role: an empty inactive list means every transport counts as active, owner
   * is a fresh Object used as the lock by onServiceFound, onNetworkEvent and discoveryStarted, and
   * state stays null until discoveryStarted stores a hint.
   */
  public DiscoveryManager2(EndpointDiscoveryService endpointDiscoveryService) {
    this.kind = 1;
    this.holder = new android.support.v4.media.session.e_2((Object)null);
    this.transports = new ArrayList();
    this.owner = new Object();
    this.state = null;
    this.registry = endpointDiscoveryService;
  }

  /**
   * Requires a started verifier, else IllegalStateException; a null or empty list returns without
   * touching any queue. Otherwise the validator's device list is replaced by keys built from the
   * devices, expired validation entries are dropped, and all pending host checks are cleared.
   */
  public final void verifyDevices(ArrayList devices) {
    ConnectivityVerifier verifier = (ConnectivityVerifier)this.holder;
    if (!verifier.started) {
      throw new IllegalStateException("Can't check devices before validator is started");
    }
    if (devices == null || devices.isEmpty()) {
      e_2.x("ConnectivityVerifier", "No devices to verifiy, return", null);
      return;
    }

    DeviceValidator deviceValidator = verifier.deviceValidator;
    synchronized(deviceValidator) {
      HashSet deviceSet = DeviceValidator.setOfDeviceKeys(devices);
      // Clearing and refilling happen within one hold of the validator's monitor.
      deviceValidator.deviceList.clear();
      deviceValidator.deviceList.addAll(deviceSet);
    }

    DeviceValidator validator = verifier.deviceValidator;
    synchronized(validator)
    {
      Iterator iter = validator.entries.entrySet().iterator();
      while(iter.hasNext()){
        if(((ValidationEntry) ((Map.Entry) iter.next()).getValue()).isExpired())
        {
          iter.remove();
        }
      }
    }

    ConnectionChecker checker = verifier.connectionChecker;
    synchronized(checker)
    {
      checker.hosts.clear();
    }
  }

  /**
   * Reads the fields in the connection-request role: owner as Account, registry as Credentials,
   * holder and transports as Strings and state as Config, with null as the third argument.
   */
  public final ConnectionInfo createRequest() {
    return new ConnectionInfo((Account)this.owner, (Credentials)this.registry, null, (String)this.holder, (String)this.transports, (Config)this.state);
  }

  /**
   * Builds the kind 0 role, holding the connector, callbacks and component name, with a plain
   * Object as owner and no state.
   */
  public DiscoveryManager2(Connector co, Callbacks cb, ComponentName cn) {
    this.kind = 0;
    this.owner = new Object();
    this.registry = co;
    this.holder = cb;
    this.transports = cn;
    this.state = null;
  }
}
