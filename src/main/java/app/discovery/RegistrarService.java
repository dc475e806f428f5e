/*
 * Acts as the registrar for local and discovered services: callers register services and
 * callbacks, query devices and their services, and start or stop discovery and discoverability.
 * Each registration is kept in serviceInfos as a ServiceRegistration keyed by service id, holding
 * its channel list and the caller's app id. Descriptions registered under new names also go into
 * localServices, and discovered devices with their services live in deviceStore. Most discovery
 * work is handed to DiscoveryManager2, largely through its static methods, and listener callbacks
 * held in callbackCache receive events from notifyCallbacks and invokeServiceRemovedCallback. The
 * started flag, set by start and cleared by stopRegistrar, gates announceDiscoveryRecords.
 */
package app.discovery;

import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.RegistrarStore;
import com.google.android.gms.internal.ads.RuntimeHelpers;

import support.ChannelTransports;
import app.device.ConnectionUtils;
import app.device.DeviceCallback;
import app.device.DeviceInfo;
import app.device.DeviceListener;
import app.device.DeviceQuery;
import app.device.Registrar;
import app.device.DeviceRequest;
import app.device.EncryptionMode;
import app.device.ServiceInfo;
import app.device.TransportFactory;

import app.server.WPServer;

import app.wrapper.TaskQueue;

import channel.ManagedTransport;
import app.transport.CommunicationChannel;
import channel.SecurityCheck;
import channel.WrappedTransport;

import connection.CallbackProcessor;
import device.connection.ExecutorHolder;
import device.connection.MetricType;

import discovery.DiscoveryManager2;

import tasks.PlatformServices;
import tasks.ServiceExchangeTask;

import auth.AuthServiceEntry;

import runtime.BaseRegistrar;
import runtime.ServiceRuntime;

import app.flags.Flags;

import connectivity.ConnectivityVerifier;
import connectivity.DeviceValidator;
import connectivity.ConnectionChecker;

import platform.PlatformManager;

import rpc.RequestHandler;
import rpc.ThriftException;

import transport.Message2;

import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;

/**
 * Implements Registrar on top of BaseRegistrar; getServiceClasses and getDefaultServiceInfo supply
 * the listener classes and this registrar's own description.
 */
public final class RegistrarService extends BaseRegistrar implements Registrar {
   /**
    * Channel names that make shouldInvokeCallback suppress callbacks; the static initializer fills
    * it with "inet" and "cloud".
    */
   public static final HashSet unsupportedChannels = new HashSet();
   /**
    * Guards serviceCounter in registerCallback.
    */
   public static final TransportFactory counterLock = new TransportFactory(0);
   /**
    * Next number used to build callback service ids in registerCallback; it is only read and
    * incremented while holding counterLock, and it is volatile so other threads see the latest
    * value.
    */
   public static volatile long serviceCounter = 0L;
   /**
    * Returned by getDefaultServiceInfo; the static initializer builds it once, with access level 3
    * and version 1.
    */
   public static ServiceInfo registrarDescription;
   /**
    * Copied by registerCallback as the base for every callback service.
    */
   public static ServiceInfo templateDescription;
   /**
    * Cleared by stopRegistrar.
    */
   public final TaskQueue taskQueue = new TaskQueue(2);
   /**
    * Discovered devices and their services; multi-step reads in this class hold its monitor so the
    * records don't change part way through.
    */
   public final DiscoveryStore deviceStore;
   /**
    * AuthServiceEntry objects keyed by service id; getAppId and registerService check this map
    * before the others, and this class never writes to it.
    */
   public final ConcurrentHashMap registeredServices;
   public final ConcurrentHashMap pendingServices;
   /**
    * Reserved service ids: registerService rejects them, and deregisterService leaves them
    * registered.
    */
   public final ConcurrentHashMap systemServices;
   /**
    * Descriptions registered under new names through registerService, keyed by sid; getServices
    * appends them for the local device, and deregisterService removes them.
    */
   public final ConcurrentHashMap localServices;
   /**
    * One ServiceRegistration per service id, holding the description, its channels, whether
    * "memory" is among them, and the app id; only putServiceInfo writes entries here.
    */
   public final ConcurrentHashMap serviceInfos;
   /**
    * A plain HashSet, so each access has to synchronize on the set itself, as deregisterService
    * does.
    */
   public final HashSet pendingRemovals;
   /**
    * Built from getServiceClasses and shared with eventDispatcher; the listener, callback and stop
    * methods all act on it.
    */
   public final android.support.v4.media.session.e_2 callbackCache;
   public final EndpointDiscoveryService eventDispatcher;
   public final DiscoveryManager2 discoveryManager;
   /**
    * Set by start and cleared by stopRegistrar, both synchronized on this object.
    */
   public boolean started;

   public RegistrarService() {
      this.deviceStore = new DiscoveryStore();
      this.registeredServices = new ConcurrentHashMap();
      this.pendingServices = new ConcurrentHashMap();
      this.systemServices = new ConcurrentHashMap();
      this.localServices = new ConcurrentHashMap();
      this.serviceInfos = new ConcurrentHashMap();
      this.pendingRemovals = new HashSet();
      this.started = false;
      // Construction order matters: callbackCache needs getServiceClasses, eventDispatcher needs
      // callbackCache, and discoveryManager needs eventDispatcher, so each one is built after the
      // thing it depends on.
      this.callbackCache = new android.support.v4.media.session.e_2(this.getServiceClasses());
      this.eventDispatcher = new EndpointDiscoveryService(this, this.callbackCache);
      this.discoveryManager = new DiscoveryManager2(this, this.eventDispatcher);
   }

   /**
    * When a transport is bound to the current server thread, returns that transport's app id;
    * otherwise returns the runtime's own package name. registerService and registerCallback record
    * this value as the owner of a registration.
    */
   public static String getCallerAppId() {
      Message2 transport = (Message2) WPServer.threadLocal.get();
      return transport != null ? transport.getAppId() : ServiceRuntime.getInstance().getPackageName();
   }

   static {
      // Runs once at class load, before any instance exists.
      registrarDescription = new ServiceInfo();
      registrarDescription.sid = "amzn.reg";
      registrarDescription.accessLevel = 3;
      registrarDescription.version = 1;
      // registerCallback copies this template, which starts with access level 1 and version 1;
      // registerCallback then overwrites both.
      templateDescription = new ServiceInfo();
      templateDescription.accessLevel = 1;
      templateDescription.version = 1;
      // Read by shouldInvokeCallback when it checks device routes.
      unsupportedChannels.add("inet");
      unsupportedChannels.add("cloud");
   }

   /**
    * Undoes registerCallback through the sid it generated: removes the serviceInfos entry and the
    * local store record.
    */
   @Override
   public final void deregisterCallback(DeviceCallback callback) {
      this.removeServiceById(callback.callbackService.sid);
   }

   /**
    * Keeps a two-way mapping in the shared RegistrarStore between an exporter description and its
    * provider names. Associating the same exporter again replaces its list, but reverse entries
    * for providers dropped from the old list stay in place.
    */
   @Override
   public final void associateDataExporter(ServiceInfo exporter, List providers) {
      // RegistrarStore.instance is created on first use. The null check runs after the log line,
      // so null input is logged but nothing is stored.
      if (RegistrarStore.instance == null) {
         RegistrarStore.instance = new RegistrarStore(0);
      }

      RegistrarStore store = RegistrarStore.instance;
      e_2.x("RegistrarStore", "Associate data exporter :" + exporter, null);
      if (providers == null || exporter == null) {
         throw new IllegalArgumentException("Data Provider or Data Exporter cannot be null");
      }

      // The exporter is mapped to its provider list, and each provider back to the exporter.
      store.providersByExporter.put(exporter, providers);
      for (String provider : (List<String>) providers) {
         e_2.x("RegistrarStore", "Adding data provider :" + provider, null);
         store.exporterByProvider.put(provider, exporter);
      }
   }

   /**
    * Source 1 makes buildServiceDetails look the device up through getDevice, so an unknown uuid
    * throws ThriftException.
    */
   @Override
   public final DeviceRequest getConnectionInfo(String uuid) throws ThriftException {
      return this.buildServiceDetails(uuid, 1);
   }

   /**
    * An IllegalArgumentException raised while adding the callback is logged and not passed on, so
    * the caller never sees it fail.
    */
   @Override
   public final void addListener(DeviceCallback callback) {
      try {
         this.callbackCache.s(callback, counterLock, DeviceListener.class);
      } catch (IllegalArgumentException e) {
         e_2.T("RegistrarService", "Illegal add listener argument: " + ConnectionUtils.describe(callback) + " Reason:" + e.getMessage(), null);
      }

   }

   /**
    * Source 2 looks the device up in DiscoveryManager2's state instead of deviceStore, and throws
    * if it is absent.
    */
   @Override
   public final DeviceRequest getExplorerConnectionInfo(String uuid) throws ThriftException {
      return this.buildServiceDetails(uuid, 2);
   }

   /**
    * registeredServices is checked first and serviceInfos second; a service id found in neither
    * throws ThriftException.
    */
   @Override
   public final String getAppId(String serviceId) throws ThriftException {
      AuthServiceEntry entry = (AuthServiceEntry) this.registeredServices.get(serviceId);
      if (entry != null) {
         return entry.appId;
      } else {
         ServiceRegistration info = (ServiceRegistration) this.serviceInfos.get(serviceId);
         if (info == null) {
            throw new ThriftException(ChannelTransports.concat("Unable to get AppId for service: ", serviceId));
         } else {
            return info.appId;
         }
      }
   }

   /**
    * Builds one DeviceServices for each record whose device resolves, passing its services through
    * filterServices; records with no device are skipped.
    */
   @Override
   public final ArrayList getAllDevices() {
      DiscoveryStore store = this.deviceStore;
      synchronized (store) {
         ArrayList result = new ArrayList();
         for (Map.Entry entry : (Set<Map.Entry>) store.records.entrySet()) {
            DeviceInfo device;
            // Re-enters the store monitor that the outer block already holds; Java monitors are
            // reentrant, so this does not block.
            synchronized (store) {
               device = store.getDeviceFromEntry(entry);
            }

            if (device != null) {
               ArrayList services = ((DeviceServices) entry.getValue()).getAllRecords();
               result.add(new app.device.DeviceServices(device, DiscoveryStore.filterServices(device, services)));
            }
         }

         return result;
      }
   }

   @Override
   public final void removeCallbacksForApp(String appId) {
      e_2.t("RegistrarService", "whisperlinkConsumerInit: " + appId, null);
      // Matching is by substring, so every id containing appId is removed. For example,
      // registerCallback names such as "wlink_cb_7_com.x" match "com.x". Removing while iterating is
      // allowed because the ConcurrentHashMap key-set iterator is weakly consistent.
      Iterator iterator = this.serviceInfos.keySet().iterator();

      while (iterator.hasNext()) {
         String serviceId = (String) iterator.next();
         if (serviceId.contains(appId)) {
            e_2.t("RegistrarService", "Cleaning up callback with id :" + serviceId, null);
            this.removeServiceById(serviceId);
         }
      }

      e_2.x("RegistrarService", "Removing all callbacks for app=" + appId, null);
      android.support.v4.media.session.e_2 cache = this.callbackCache;
      e_2.t("CallbackConnectionCache", "removing device callbacks for: " + appId, null);
      if (!com.bumptech.glide.d_2.J(appId)) {
         ((ReadWriteLock) cache.k).writeLock().lock();

         try {
            // The keys are copied into a new ArrayList before the loop, so removing entries does
            // not disturb the iteration. The write lock is released in finally even if a removal
            // throws.
            for (String callbackId : new ArrayList<String>(((HashMap) cache.m).keySet())) {
               if (callbackId.contains(appId)) {
                  cache.R(callbackId);
               }
            }
         } finally {
            ((ReadWriteLock) cache.k).writeLock().unlock();
         }
      }

   }

   /**
    * Synchronized with start and announceDiscoveryRecords, so the started flag flips atomically
    * with respect to them. Registrations in serviceInfos are dropped, while localServices and
    * deviceStore keep their contents.
    */
   @Override
   public final synchronized void stopRegistrar() {
      e_2.x("RegistrarService", "Stopping Register Service", null);
      this.started = false;
      this.serviceInfos.clear();
      this.taskQueue.clear();
      this.callbackCache.w();
   }

   /**
    * For a remote device, the list from the store goes through filterServices. For the local
    * device, localServices values are added to the list getServicesOf returned, and that list
    * comes back unfiltered.
    */
   @Override
   public final List getServices(DeviceInfo device) {
      String uuid = device.uuid;
      List services = this.deviceStore.getServicesOf(uuid);
      if (!ConnectionUtils.isLocalDevice(device)) {
         return DiscoveryStore.filterServices(device, services);
      } else {
         services.addAll(this.localServices.values());
         return services;
      }
   }

   /**
    * The checks run in this order: null description, reserved system name, callback-style name,
    * then security support. Each failure throws ThriftException before anything is stored.
    */
   @Override
   public final ServiceInfo registerService(ServiceInfo description, List channels) throws ThriftException {
      if (description == null) {
         throw new ThriftException("Cannot register null service description");
      } else if (this.systemServices.containsKey(description.sid)) {
         throw new ThriftException("Cannot register taken system service names. Service name :" + description.sid);
      } else if (ConnectionUtils.isCallbackService(description)) {
         throw new ThriftException("Cannot register service with callback name. Service name :" + description.sid);
      } else {
         // Only unsecured services can be registered without security support
         securityCheck: {
            if (description.security == 0) {
               int securityLevel = description.accessLevel;
               // For example, security 0 with accessLevel 2 skips the platform check. Security 0
               // with accessLevel 3, or any nonzero security, requires a SecurityCheck service.
               if (securityLevel == 0 || securityLevel == 1 || securityLevel == 2) {
                  break securityCheck;
               }
            }

            if (!PlatformManager.getInstance().hasService(SecurityCheck.class)) {
               throw new ThriftException("Security not supported, cannot register service requiring Security");
            }
         }

         // A name already in registeredServices can only be re-registered by the app recorded for
         // it; the method returns the stored description, not the one the caller passed.
         if (this.registeredServices.containsKey(description.sid)) {
            AuthServiceEntry entry = (AuthServiceEntry) this.registeredServices.get(description.sid);
            String callerAppId = getCallerAppId();
            if (callerAppId == null || !callerAppId.equals(entry.appId)) {
               throw new ThriftException("Can't register service, caller registering the service is different from the service parsed from whisperplay.xml");
            }

            ServiceInfo registered = entry.getServiceInfo();
            this.putServiceInfo(channels, registered, entry.appId);
            // Wakes any threads waiting on the entry's monitor, after the registration has been
            // stored.
            synchronized (entry) {
               entry.notifyAll();
               return registered;
            }
         } else {
            // A new name goes into localServices, which getServices appends for the local
            // device, and into serviceInfos under the caller's app id.
            description.cdsId = ConnectionUtils.ensureCdsId(description.cdsId, "RegistrarService");
            this.localServices.put(description.sid, description);
            this.putServiceInfo(channels, description, getCallerAppId());
            return description;
         }
      }
   }

   /**
    * An IllegalStateException from stopping the search is rethrown as ThriftException, with the
    * original as its cause.
    */
   @Override
   public final void cancelSearch(ArrayList explorers) throws ThriftException {
      try {
         DiscoveryManager2.stopSearch(explorers);
      } catch (IllegalStateException e) {
         throw new ThriftException("Fail to cancel search on explorers", e);
      }
   }

   /**
    * Returns a new handler built with this registrar on each call.
    */
   @Override
   public final RequestHandler getRequestHandler() {
      return new PlatformServices(14, this);
   }

   /**
    * Builds a local callback service named wlink_cb_ plus a counter, with an optional
    * underscore-and-appId suffix, registers it with the single given channel, and records it in
    * deviceStore for the local device. For example, counter 0 and appId "app" give
    * "wlink_cb_0_app".
    */
   @Override
   public final DeviceCallback registerCallback(String appId, String channelId, int securityLevel, short version, int security) {
      ArrayList channels = new ArrayList();
      channels.add(channelId);
      ServiceInfo callbackService = new ServiceInfo(templateDescription);
      StringBuilder builder = new StringBuilder("wlink_cb_");
      long counter;
      // The lock makes read-then-increment one step, so two concurrent callers never get the same
      // number and no two callback sids collide.
      synchronized (counterLock) {
         counter = serviceCounter;
         serviceCounter += 1L;
      }

      callbackService.sid = builder.append(counter).append(com.bumptech.glide.d_2.J(appId) ? "" : ChannelTransports.concat("_", appId)).toString();
      callbackService.accessLevel = securityLevel;
      // Each isSet flag is raised right after its field is assigned: index 0 for securityLevel, 3
      // for version and 1 for security.
      boolean[] isSet = callbackService.isSet;
      isSet[0] = true;
      callbackService.version = version;
      isSet[3] = true;
      callbackService.security = security;
      isSet[1] = true;
      // Stored under the caller's app id; removeCallbacksForApp, however, matches on the sid,
      // which carries the appId argument.
      this.putServiceInfo(channels, callbackService, getCallerAppId());
      DeviceInfo localDevice = ConnectionUtils.getLocalDevice();
      this.deviceStore.addService(callbackService, localDevice);
      // The returned callback carries the generated service and the local device;
      // deregisterCallback uses its sid to remove this registration.
      DeviceCallback callback = new DeviceCallback(callbackService, ConnectionUtils.getLocalDevice());
      callback.commChannelId = channelId;
      return callback;
   }

   /**
    * A null explorer list means every explorer id known to DiscoveryManager2. The results of the
    * change go to checkFailures with a label for starting or stopping, and an
    * IllegalStateException becomes ThriftException.
    */
   @Override
   public final void setDiscoverable(int mode, List explorers, boolean discoverable) throws ThriftException {
      e_2.t("RegistrarService", "set discoverable=" + discoverable + ", explorers=" + String.valueOf(explorers == null ? null : new HashSet(explorers)), null);
      try {
         if (discoverable) {
            DiscoveryManager2.checkFailures("Start discoverable", DiscoveryManager2.setDiscoverable(explorers == null ? DiscoveryManager2.getExplorerIds() : explorers, true));
         } else {
            DiscoveryManager2.checkFailures("Stop discoverable", DiscoveryManager2.setDiscoverable(explorers == null ? DiscoveryManager2.getExplorerIds() : explorers, false));
         }
      } catch (IllegalStateException e) {
         throw new ThriftException("Fail to change discoverability of the explorers", e);
      }

   }

   /**
    * The same classes are passed to callbackCache in the constructor.
    */
   @Override
   public final Class[] getServiceClasses() {
      return new Class[]{DeviceListener.class, ConnectionUtils.class};
   }

   @Override
   public final ServiceInfo getDefaultServiceInfo() {
      return registrarDescription;
   }

   /**
    * Only the serviceInfos entry and the local device's store record are removed; localServices
    * and callbackCache are left as they are, and no callback is notified.
    */
   public final void removeServiceById(String serviceId) {
      this.serviceInfos.remove(serviceId);
      this.deviceStore.removeService(ConnectionUtils.getLocalUuid(), serviceId);
   }

   /**
    * Only a non-null device with a uuid and exactly one route is accepted; every other case
    * records a counter metric, logs, and does no further work. For a valid device, the route's
    * channel selects an explorer, and the service exchange runs asynchronously.
    */
   public final void handleDeviceFromConnection(DeviceInfo device, String connectionId) {
      DiscoveryManager2 manager = this.discoveryManager;
      MetricType metric = MetricType.COUNTER;
      DiscoveryTransport explorer = null;
      String message;
      boolean valid;
      if (device == null) {
         e_2.C("DEVICE_FROM_CONNECTION_NULL", metric, 1.0D);
         message = "Remote device is null";
         e_2.T("DiscoveryManager", message, null);
         valid = false;
      } else if (device.uuid == null) {
         e_2.C("DEVICE_FROM_CONNECTION_NO_UUID", metric, 1.0D);
         message = "Remote device has no UUID";
         e_2.T("DiscoveryManager", message, null);
         valid = false;
      } else if (device.routeCount() == 0) {
         e_2.C("DEVICE_FROM_CONNECTION_NO_ROUTES", metric, 1.0D);
         message = new StringBuilder("Remote device has no routes :").append(device.uuid).toString();
         e_2.T("DiscoveryManager", message, null);
         valid = false;
      } else if (device.routeCount() == 1) {
         valid = true;
      } else {
         e_2.C("DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES", metric, 1.0D);
         message = new StringBuilder("Remote device has multiple routes :").append(ConnectionUtils.describeRoutes(device)).toString();
         e_2.T("DiscoveryManager", message, null);
         valid = false;
      }

      if (valid) {
         // With exactly one route, the first key is the only channel.
         String channel = (String) device.routes.keySet().iterator().next();
         HashSet explorers = DiscoveryManager2.getExplorersByTransport(channel);
         if (explorers.size() == 0) {
            e_2.x("DiscoveryManager", "Could not process device found from connection as channel :" + channel + " is not related to any explorer.", null);
         } else {
            // Prefer the mdns explorer when several explorers serve the inet channel
            if (explorers.size() > 1 && "inet".equals(channel)) {
               // If no explorer is named mdns, the loop ends with explorer set to the last one
               // iterated.
               Iterator iterator = explorers.iterator();

               while (iterator.hasNext()) {
                  explorer = (DiscoveryTransport) iterator.next();
                  if ("mdns".equals(explorer.getName())) {
                     break;
                  }
               }
            } else {
               explorer = (DiscoveryTransport) explorers.iterator().next();
            }

            // Runs on the DiscoveryManager_SvcExchng executor, so this method returns before the
            // exchange finishes.
            ExecutorHolder.execute("DiscoveryManager_SvcExchng", new ServiceExchangeTask(manager, device, explorer, connectionId, channel, 0));
         }
      }

   }

   /**
    * Drops every device record except the local one while holding the store monitor, then releases
    * each explorer that can still be found by id.
    */
   @Override
   public final void flush() {
      DiscoveryManager2 manager = this.discoveryManager;
      e_2.t("DiscoveryManager", "clearExternalDevices()", null);
      DiscoveryStore store = (DiscoveryStore) manager.registry;
      synchronized (store) {
         String localUuid = ConnectionUtils.getLocalUuid();
         // The local record is taken out before clear and put back afterwards, so the local device
         // survives the flush; whatever value remove returned is put back unchanged.
         DeviceServices localServices = (DeviceServices) store.records.remove(localUuid);
         store.records.clear();
         store.records.put(localUuid, localServices);
      }

      for (String explorerId : (ArrayList<String>) DiscoveryManager2.getExplorerIds()) {
         DiscoveryTransport explorer = DiscoveryManager2.findExplorer(explorerId);
         if (explorer != null) {
            explorer.release();
         }
      }
   }

   /**
    * Fills a DeviceRequest with status 0, the local device as its source, the looked-up device,
    * and a hash over every service in deviceStore. Source 1 uses getDevice, source 2 uses
    * DiscoveryManager2's state, and any other value leaves the device null.
    */
   @SneakyThrows
   public final DeviceRequest buildServiceDetails(String uuid, int source) throws ThriftException {
      DeviceRequest request = new DeviceRequest();
      DeviceInfo localDevice = ConnectionUtils.getLocalDevice();
      request.status = 0;
      request.isSet[0] = true;
      request.sourceDevice = localDevice;
      DeviceInfo device;
      // Subtracting 1 maps source 1 to case 0 and source 2 to case 1.
      switch (source - 1) {
      case 0:
         device = this.getDevice(uuid);
         break;
      case 1:
         device = ((DiscoveryManager2) this.discoveryManager.state).getDevice(uuid);
         if (device == null) {
            throw new ThriftException(ChannelTransports.concat("No device in DM2 with uuid=", uuid));
         }
         break;
      default:
         device = null;
      }

      request.device = device;
      DiscoveryStore store = this.deviceStore;
      String hash;
      // The service list is read and hashed under the store monitor, so the hash matches one
      // consistent state of the store.
      synchronized (store) {
         hash = DiscoveryStore.computeHash(store.getAllServices());
      }

      request.hash = hash;
      return request;
   }

   @Override
   public final ArrayList getExplorerIds() {
      return DiscoveryManager2.getExplorerIds();
   }

   /**
    * Creates an in-process transport to a registered service. Returns null when the service id has
    * no registration in serviceInfos.
    */
   public final Message2 getInternalTransport(String serviceId) {
      ServiceRegistration entry = (ServiceRegistration) this.serviceInfos.get(serviceId);
      if (entry == null) {
         e_2.v("RegistrarService", "Service Id is not registered :" + serviceId, null);
         return null;
      } else {
         CommunicationChannel channel = null;
         if (entry.secure) {
            channel = PlatformManager.getInstance().createChannel(null, "memory");
         }

         // Reached when no memory channel was requested or none could be created; the
         // registration's channels are then tried in order.
         if (channel == null) {
            // The first listed channel that can be created is kept.
            for (String channelName : (List<String>) entry.channels) {
               channel = PlatformManager.getInstance().createChannel(null, channelName);
               if (channel != null) {
                  break;
               }
            }
         }

         e_2.t("RegistrarService", "Obtained internal channel :" + channel.getChannelId(), null);
         ServiceInfo config = entry.description;
         // The INTERNAL_ENCRYPTION flag in the description's security bits selects the secure
         // transport over the plain one.
         Message2 transport = Flags.isSet(config.security, EncryptionMode.INTERNAL_ENCRYPTION) ? channel.createSecureTransport(0, serviceId) : channel.createTransport(0, serviceId);
         // A transport that is already a WrappedTransport is returned unchanged; any other
         // non-null transport is wrapped in ManagedTransport.
         if (transport != null && !(transport instanceof WrappedTransport)) {
            e_2.t("RegistrarService", "Wrapping internal transport for: " + config, null);
            boolean secureRequested = Flags.isSet(config.security, EncryptionMode.AUTHENTICATED);
            boolean securitySupported = PlatformManager.getInstance().hasService(SecurityCheck.class);
            if (secureRequested && securitySupported) {
               RuntimeHelpers.requireService(PlatformManager.getInstance().getService(SecurityCheck.class));
               throw null;
            }

            transport = new ManagedTransport(transport, null, null, null, null, true, null, null, true, null, 0, null, null, null);
         }

         return transport;
      }
   }

   /**
    * Does nothing, but is synchronized like the other lifecycle methods.
    */
   @Override
   public final synchronized void onStopped() {
   }

   /**
    * Delivers one event to each callback in the set from callbackCache, holding this object's
    * monitor so it cannot interleave with start, stopRegistrar or invokeServiceRemovedCallback.
    */
   public final synchronized void notifyCallbacks(CallbackProcessor event) {
      Set callbacks = this.callbackCache.D();
      e_2.t("RegistrarService", "Invoke callback, number of callbacks=" + callbacks.size(), null);
      for (DeviceCallback callback : (Set<DeviceCallback>) callbacks) {
         this.callbackCache.K(callback, event);
      }

   }

   /**
    * Any exception from verification is logged and swallowed, so callers never see a failure.
    */
   @Override
   public final void verifyDevices(List devices) {
      try {
         this.discoveryManager.verifyDevices((ArrayList) devices);
      } catch (Exception e) {
         e_2.v("RegistrarService", "Exception in Connectivity Verifier", e);
      }

   }

   /**
    * Re-announces only between start and stopRegistrar; force is passed through to
    * discoveryManager.
    */
   public final synchronized void announceDiscoveryRecords(boolean force) {
      e_2.t("RegistrarService", "announce discovery records: started=" + this.started + ",force=" + force, null);
      if (this.started) {
         this.discoveryManager.reAnnounceDiscoveryRecords(force);
      }

   }

   /**
    * Stores or replaces the registration for description.sid, recording whether any channel equals
    * "memory". For example, channels [inet, memory] give true, and [inet] or an empty list give
    * false.
    */
   public final void putServiceInfo(List channels, ServiceInfo description, String appId) {
      e_2.x("RegistrarService", String.format("Registering service %s from package %s", description.sid, appId), null);
      ConcurrentHashMap infos = this.serviceInfos;
      String name = description.sid;
      Iterator iterator = channels.iterator();

      boolean hasMemoryChannel;
      while (true) {
         if (!iterator.hasNext()) {
            hasMemoryChannel = false;
            break;
         }

         if (((String) iterator.next()).equals("memory")) {
            hasMemoryChannel = true;
            break;
         }
      }

      // A later call with the same sid overwrites the earlier registration, including its app id.
      infos.put(name, new ServiceRegistration(description, channels, hasMemoryChannel, appId));
   }

   /**
    * A null query is replaced by a default DeviceQuery. Exact matching needs both flags[0] and
    * exactMatch; it then sets inclusive to false, and that value is passed to getDevice and
    * compared with hasEnabledService. When a service id filter applies, a device is kept only if
    * that service is found and is accessible at the access level between that device and the local
    * one.
    */
   @Override
   public final ArrayList getDevices(DeviceQuery query) {
      if (query == null) {
         query = new DeviceQuery();
      }

      boolean exact = query.flags[0] && query.exactMatch;
      DiscoveryStore store = this.deviceStore;
      String serviceId = query.appId;
      boolean inclusive = !exact;
      ArrayList result;
      synchronized (store) {
         result = new ArrayList();
         for (Map.Entry entry : (Set<Map.Entry>) store.records.entrySet()) {
            DeviceServices services = (DeviceServices) entry.getValue();
            DeviceInfo device = services.getDevice(inclusive);
            if (device == null) {
               continue;
            }

            if (!com.bumptech.glide.d_2.J(serviceId)) {
               ServiceInfo description;
               // The record's own monitor guards the read of its services map.
               synchronized (services) {
                  if (services.hasEnabledService() == inclusive) {
                     description = (ServiceInfo) services.services.get(serviceId);
                  } else {
                     description = null;
                  }
               }

               if (description == null || !ConnectionUtils.isAccessible(description, ConnectionUtils.getAccessLevel(device, ConnectionUtils.getLocalDevice()))) {
                  continue;
               }
            }

            result.add(device);
         }
      }

      return result;
   }

   /**
    * Requires a non-null explorer, description and device, and an explorer name; otherwise it logs
    * and returns. The event is delivered under this object's monitor, the same one notifyCallbacks
    * holds.
    */
   public final void invokeServiceRemovedCallback(DiscoveryTransport explorer, ServiceInfo description, DeviceInfo device) {
      if (explorer != null && description != null && device != null) {
         String explorerName = explorer.getName();
         if (explorerName == null) {
            e_2.v("RegistrarService", "Invalid service input for invokeServiceRemovedCallback. device: " + device.uuid + ", description : " + description.sid, null);
         } else {
            ServiceListenerCallback event = new ServiceListenerCallback(device, description, explorerName, 1);
            String uuid = device.uuid;
            String serviceId = description.sid;
            synchronized (this) {
               for (DeviceCallback callback : (Set<DeviceCallback>) this.callbackCache.D()) {
                  // The check depends only on uuid and serviceId, never on the callback, so for
                  // one call either every callback is skipped or none is.
                  if (!this.shouldInvokeCallback(uuid, serviceId)) {
                     e_2.t("RegistrarService", "Registrar callback skipped, callback=" + ConnectionUtils.describe(callback) + " for device :" + uuid, null);
                     continue;
                  }

                  this.callbackCache.K(callback, event);
               }
            }
         }
      } else {
         // Collects one label for each null argument; for example, a null explorer and a null
         // device give " Explorer Device".
         StringBuffer missing = new StringBuffer();
         if (explorer == null) {
            missing.append(" Explorer");
         }

         if (description == null) {
            missing.append(" Description");
         }

         if (device == null) {
            missing.append(" Device");
         }

         e_2.v("RegistrarService", "Illegal arguments to serviceLost:" + missing.toString(), null);
      }
   }

   /**
    * Looks up the device with true as the second argument; a missing device becomes
    * ThriftException, which shouldInvokeCallback catches and buildServiceDetails passes on.
    */
   @Override
   public final DeviceInfo getDevice(String uuid) throws ThriftException {
      DeviceInfo device = this.deviceStore.getDeviceInfo(uuid, true);
      if (device != null) {
         return device;
      } else {
         throw new ThriftException(ChannelTransports.concat("No device found with the input uuid=", uuid));
      }
   }

   /**
    * Returns this registrar itself.
    */
   @Override
   public final Object asBinder() {
      return this;
   }

   public final boolean shouldInvokeCallback(String uuid, String serviceId) {
      // amzn.aiv callbacks are skipped for devices reachable over an unsupported channel
      if (serviceId.startsWith("amzn.aiv")) {
         DeviceInfo device;
         try {
            device = this.getDevice(uuid);
         } catch (ThriftException e) {
            e_2.T("RegistrarService", "Exception when attempting to get the latest device and invoke hacked callback :" + e.getMessage(), null);
            device = null;
         }

         // Any route over inet or cloud makes the result false; for example, routes inet and bt
         // give false. A device that cannot be found, or has no routes, leaves the result true.
         if (device != null && device.routeCount() != 0) {
            Iterator iterator = device.routes.keySet().iterator();

            while (iterator.hasNext()) {
               if (unsupportedChannels.contains(iterator.next())) {
                  return false;
               }
            }
         }
      }

      return true;
   }

   /**
    * Stops every non-null explorer, then resets the DiscoveryManager2 state's transports to inet
    * and cloud and removes its services, and finally stops the connectivity verifier's two
    * dispatchers.
    */
   public final void stopDiscovery() {
      e_2.t("RegistrarService", "stop discovery", null);
      DiscoveryManager2 manager = this.discoveryManager;
      e_2.t("DiscoveryManager", "Stopping explorers", null);
      for (DiscoveryTransport explorer : (Collection<DiscoveryTransport>) DiscoveryManager2.getExplorers()) {
         if (explorer != null) {
            try {
               explorer.stop();
            } catch (Throwable e) {
               e_2.t("DiscoveryManager", "Fail to stop the explorer", e);
            }
         }
      }

      DiscoveryManager2 state = (DiscoveryManager2) manager.state;
      e_2.x("DiscoveryManager2", "stop", null);
      // Resetting the transport list and removing services happen under the owner's monitor as one
      // step.
      synchronized (state.owner) {
         ((List) state.transports).clear();
         ((List) state.transports).add("inet");
         ((List) state.transports).add("cloud");
         state.removeServicesAndNotify();
      }

      ConnectivityVerifier verifier = (ConnectivityVerifier) manager.holder;
      // The started flag keeps the verifier from being stopped twice.
      if (!verifier.started) {
         e_2.T("ConnectivityVerifier", "Already stopped, don't stop again", null);
      } else {
         verifier.started = false;
         ConnectionChecker lostVerifier = verifier.connectionChecker;
         synchronized (lostVerifier) {
            Thread dispatcher = lostVerifier.thread;
            if (dispatcher != null) {
               // The thread is interrupted first so it leaves any wait, then joined for at most
               // TIMEOUT_MS.
               dispatcher.interrupt();

               try {
                  lostVerifier.thread.join(ConnectionChecker.TIMEOUT_MS);
               } catch (InterruptedException e) {
                  e_2.T("ConnectionChecker", "Interrupted while waiting for dispatcher to quit", null);
                  // Restores the interrupt status so callers further up still see the
                  // interruption.
                  Thread.currentThread().interrupt();
               }
            }

            // The factory is stopped even when no dispatcher thread exists.
            lostVerifier.factory.stop(ConnectionChecker.TIMEOUT_MS, ConnectionChecker.TIMEOUT_MS);
         }

         DeviceValidator foundVerifier = verifier.deviceValidator;
         synchronized (foundVerifier) {
            Thread dispatcher = foundVerifier.thread;
            if (dispatcher != null) {
               dispatcher.interrupt();

               try {
                  foundVerifier.thread.join(DeviceValidator.TIMEOUT_MS);
               } catch (InterruptedException e) {
                  e_2.T("DeviceValidator", "Interrupted while waiting for dispatcher to quit", null);
                  Thread.currentThread().interrupt();
               }
            }

            // Same shutdown sequence as for the lost-device checker, using DeviceValidator's
            // timeout.
            foundVerifier.factory.stop(DeviceValidator.TIMEOUT_MS, DeviceValidator.TIMEOUT_MS);
         }
      }
   }

   /**
    * As in addListener, argument errors are logged rather than thrown.
    */
   @Override
   public final void removeListener(DeviceCallback callback) {
      try {
         this.callbackCache.Q(callback);
      } catch (IllegalArgumentException e) {
         e_2.T("RegistrarService", "Illegal remove listener argument: " + ConnectionUtils.describe(callback) + " Reason:" + e.getMessage(), null);
      }

   }

   @Override
   public final void searchSameAccount(ServiceInfo description, List explorers) throws ThriftException {
      for (String explorer : (List<String>) explorers) {
      }

      // Delegates to searchAll with sameAccount set to true.
      this.searchAll(description, explorers, true);
   }

   /**
    * Returns a list with at most one description; a missing service gives an empty list, while a
    * null device throws ThriftException.
    */
   @Override
   public final ArrayList findServiceOnDevice(DeviceQuery query) throws ThriftException {
      DeviceInfo device = query.device;
      if (device == null) {
         throw new ThriftException("Device cannot be null");
      } else {
         ArrayList result = new ArrayList(1);
         String uuid = device.uuid;
         String serviceId = query.appId;
         ServiceInfo description = this.deviceStore.getService(uuid, serviceId);
         if (description != null) {
            result.add(description);
         } else {
            e_2.t("RegistrarService", ChannelTransports.newBuilder("service can't be found on device=", uuid, ", sid=").append(query.appId).toString(), null);
         }

         return result;
      }
   }

   /**
    * Unlike getAllDevices, includes every record, each with all its routes and unfiltered
    * services.
    */
   @Override
   public final ArrayList listDevices() {
      DiscoveryStore store = this.deviceStore;
      ArrayList result;
      synchronized (store) {
         result = new ArrayList();
         for (DeviceServices services : (Collection<DeviceServices>) store.records.values()) {
            result.add(new app.device.DeviceServices(services.getDeviceWithAllRoutes(), services.getAllRecords()));
         }
      }

      return result;
   }

   /**
    * Sets started before notifying discoveryManager, so announceDiscoveryRecords acts from this
    * point on.
    */
   @Override
   public final synchronized void start() {
      this.started = true;
      this.discoveryManager.discoveryStarted();
   }

   @Override
   public final void removeDataExporter(ServiceInfo exporter) {
      // RegistrarStore.instance is created on first use. The exporter must already be associated
      // through associateDataExporter: for an unknown exporter, get returns null and the loop throws
      // NullPointerException.
      if (RegistrarStore.instance == null) {
         RegistrarStore.instance = new RegistrarStore(0);
      }

      RegistrarStore store = RegistrarStore.instance;
      e_2.x("RegistrarStore", "removeDataExporter :" + exporter, null);
      Map exporters = store.providersByExporter;
      // Each provider's reverse mapping is removed before the exporter itself is removed from
      // providersByExporter.
      for (String provider : (List<String>) exporters.get(exporter)) {
         store.exporterByProvider.remove(provider);
      }

      // The exporter is removed last, after its providers' reverse entries.
      exporters.remove(exporter);
   }

   /**
    * An IllegalStateException is rethrown only when specific explorers were named; with a null
    * list it is only logged, and the method returns normally.
    */
   @Override
   public final void searchAll(ServiceInfo description, List explorers, boolean sameAccount) throws ThriftException {
      try {
         DiscoveryManager2.startSearch(explorers, sameAccount);
      } catch (IllegalStateException e) {
         if (explorers != null) {
            throw new ThriftException("Search for all devices on explorers failed", e);
         }

         e_2.x("RegistrarService", "Full search on SearchAll that ran into a problem on an individual explorer: " + e.getMessage(), null);
      }

   }

   /**
    * Logs and ignores a null description or a missing local device, and never removes system
    * services. Otherwise removes the id from pendingRemovals, localServices and serviceInfos, and
    * notifies callbacks only if a registration existed.
    */
   @Override
   public final void deregisterService(ServiceInfo description) {
      DeviceInfo localDevice = ConnectionUtils.getLocalDevice();
      if (localDevice != null && description != null) {
         String serviceId = description.sid;
         e_2.x("RegistrarService", "Trying to deRegister " + serviceId, null);
         if (this.systemServices.containsKey(serviceId)) {
            e_2.t("RegistrarService", "Don't deregister system service=" + serviceId, null);
         } else {
            synchronized (this.pendingRemovals) {
               this.pendingRemovals.remove(serviceId);
            }

            this.localServices.remove(serviceId);
            ServiceRegistration entry = (ServiceRegistration) this.serviceInfos.remove(serviceId);
            e_2.t("RegistrarService", "remove service from discovery manager, sid=" + serviceId, null);
            if (entry != null) {
               // The event is built from the removed registration, so callbacks get the service as
               // it was registered.
               this.notifyCallbacks(new android.support.v4.media.session.e_2(this, localDevice, entry, 18));
            }

         }
      } else {
         e_2.v("RegistrarService", "Invalid service input for registerServiceInternal. localDevice: " + (localDevice == null ? "nullDevice" : localDevice.uuid) + ", description : " + (description == null ? "nullDescription" : description.sid), null);
      }
   }

   /**
    * Returns the store's full service list, the same list buildServiceDetails hashes.
    */
   @Override
   public final ArrayList getAllServices() {
      return this.deviceStore.getAllServices();
   }

}
