/*
 * Publishes the local device as a JmDNS service of type _amzn-wplay._tcp.local. and manages the
 * listener, caches and multicast lock that go with that JmDNS instance. registerService
 * unregisters everything, rebuilds the instance name and TXT properties from the local DeviceInfo
 * and the supported ServiceInfo, and registers again. It compares the device fields and a hash of
 * the stored services with the last successful registration, and bumps instanceId when either
 * differs. The two clear methods and addServiceListener work on objects owned by listener and
 * jmdns, so those fields must be set before they are called.
 */
package app.jmdns;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.appcompat.widget.x_2;

import com.bumptech.glide.e_2;
import com.google.android.gms.internal.ads.RuntimeHelpers;

import connection.HashUtils;

import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import app.device.Registrar;
import app.device.Route;
import app.device.ServiceInfo;

import discovery.DiscoveryListener;
import app.discovery.DiscoveryStore;
import app.discovery.DiscoveryTransport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;


import javax.jmdns.impl.DNSEntry;
import javax.jmdns.impl.DNSRecord;
import javax.jmdns.impl.JmDNSImpl;
import javax.jmdns.impl.ServiceInfoImpl;
import javax.jmdns.impl.DNSCache;

import platform.PlatformManager;

import storage.StorageHolder;

import util.RandomSource;

import wrapper.ManagerWrapper;

/**
 * Manages the JmDNS instance: service registration, listeners and caches.
 */
public final class JmdnsManager {

	/**
	 * Passed to ExplorerEvents.explorerStopped on stop; its id is read when search stops.
	 */
	public final DiscoveryTransport explorer;

	/**
	 * Platform context.
	 */
	public final Context context;

	/**
	 * Nulled on stop; the stop-search path casts it to RegistrarService.
	 */
	public Registrar registrar;

	/**
	 * Listens for JmDNS discovery.
	 */
	public JmdnsServiceListener listener;

	/**
	 * Handed to ExplorerEvents.explorerStopped, then nulled when the manager stops.
	 */
	public DiscoveryListener discoveryListener;

	/**
	 * Current active JmDNS
	 */
	public JmDNSImpl jmdns;

	/**
	 * Current active multicast lock that is held.
	 */
	public WifiManager.MulticastLock multicastLock;

	/**
	 * Service type the listener is currently registered for.
	 */
	public volatile String registeredType;

	/**
	 * Local device description of the last registration.
	 */
	public DeviceInfo lastDescription;

	/**
	 * Used to make a new JmdnsService name so that it's seen by the
	 * peer as a service loss/gain.
	 */
	public int instanceId;

	/**
	 * Service snapshot of the last registration.
	 */
	public String lastSnapshot;

	/**
	 * Holds the known devices and services.
	 */
	public DiscoveryStore descriptionHolder;

	/**
	 * Manager who owns this instance.
	 */
	public final ManagerWrapper owner;

	/**
	 * Only instanceId and the three final fields are set here; jmdns, listener, registrar and
	 * descriptionHolder stay null until assigned from outside, and the methods below use them
	 * without null checks.
	 */
	public JmdnsManager(final ManagerWrapper owner,
			final Context context, final DiscoveryTransport explorer) {
		// Same lock as the increment in registerService, so draws from RandomSource.random and
		// updates of instanceId do not interleave.
		synchronized (RandomSource.class) {
			// nextInt(999999) gives 0 to 999998, so the id starts inside the 0 to 999999 range
			// that registerService requires before it builds an instance name.
			instanceId = RandomSource.random.nextInt(999999) % 1000000;
		}
		this.context = context;
		this.explorer = explorer;
		this.owner = owner;
	}

	/**
	 * Clears the pending service cache kept for discovery manager 2.
	 */
	public final void clearServiceCache() {
		// Takes the listener monitor before the one on listener.manager, the same order
		// clearDiscoveredCache uses, so the two methods cannot deadlock each other.
		synchronized (listener) {
			final x_2 serviceManager = listener.manager;
			synchronized (serviceManager) {
				e_2.x("JmdnsServiceManager",
						"clearCacheForDiscoveryManager2()", null);
				((Map) serviceManager.f).clear();
			}
		}
	}

	/**
	 * Clears the known mdns records, the resolved service names and the
	 * JmDNS cache.
	 */
	public final void clearDiscoveredCache() {
		// clear existing devices.
		synchronized (listener) {
			final x_2 serviceManager = listener.manager;
			synchronized (serviceManager) {
				// Clearing the registered records lets serviceResolved treat every name as new
				// again.
				final CallbackRegistry store =
						(CallbackRegistry) serviceManager.e;
				synchronized (store) {
					store.callbacks.clear();
				}
			}

			// Uses the listener's own lock, the one serviceResolved holds while it checks and adds
			// names, so names can be resolved again after this clear.
			synchronized (listener.lock) {
				listener.discoveredServices.clear();
			}
		}

		// reap every record from the JmDNS cache
		final JmDNSImpl server = jmdns;
		final long currentTimeMillis = System.currentTimeMillis();
		final DNSCache cache = server.getCache();
		// Iterates a copy because each loop pass removes entries from the live cache.
		for (DNSEntry entry : new ArrayList<DNSEntry>(cache.allValues())) {
			// Each entry has its own try, so a failed cast or removal is reported and the loop
			// goes on with the next record.
			try {
				final DNSRecord record = (DNSRecord) entry;
				// The record first goes through updateRecord as a Remove, so the JmDNS instance
				// treats it as removed before it is dropped from the cache.
				server.updateRecord(currentTimeMillis, record, JmDNSImpl.Operation.Remove);
				cache.removeDNSEntry(record);
			} catch (final Exception ex) {
				final Level level = Level.SEVERE;
				final String message = server.getName()
						+ ".Error while reaping records from clean all cache: "
						+ entry;
				final Logger logger = Logger.getLogger(JmDNSImpl.class.getName());
				logger.log(level, message, ex);
				logger.severe(server.toString());
			}
		}
	}

	/**
	 * Registers the local device's service with JmDNS.
	 * 
	 * @param description Service description to register.
	 */
	public final void registerService(final ServiceInfo description) {
		e_2.x("JmdnsManager",
				"Creating or resetting service for Description: " + description,
				null);
		// Only a description whose sid equals the supported service's sid gets registered; null or
		// any other sid returns at once.
		boolean isSupported = false;
		if (description != null) {
			final String descriptionType = description.sid;
			if (ConnectionUtils.getSupportedService().sid
					.equals(descriptionType)) {
				isSupported = true;
			}
		}
		if (!isSupported) {
			e_2.T("JmdnsManager",
					"Description not supported. Unable to create or reset service for Description: "
							+ description,
					null);
			// Returning here also skips the saveHash call at the end of the method.
			return;
		}

		try {
			// Everything is unregistered first, so there is at most one registration from this
			// manager; if this throws, the method stops and nothing is saved.
			jmdns.unregisterAllServices();
		} catch (final Exception ex) {
			e_2.v("JmdnsManager", "Failed unregistering service",
					ex);
			return;
		}

		String currentSnapshot = null;
		// The snapshot is a hash of every stored service, computed while holding the store's
		// monitor.
		synchronized (descriptionHolder) {
			currentSnapshot = DiscoveryStore
					.computeHash(descriptionHolder.getAllServices());
		}

		/*
		 * if the device doesn't have the inet route, don't bother to
		 * register.
		 */
		final DeviceInfo deviceDescription = ConnectionUtils.getLocalDevice();
		// control is true when fieldsEqual reports a difference from the last registered device or
		// d_2.P rejects the last and current snapshots, so the first call, with both last values
		// null, counts as a change unless fieldsEqual or d_2.P accepts null.
		boolean control = !deviceDescription.fieldsEqual(lastDescription)
				|| !com.bumptech.glide.d_2.P(lastSnapshot,
						currentSnapshot);
		e_2.t("JmdnsManager",
				String.format(
						"Last updated snapshot: %s Current snapshot: %s Changed: %s",
						lastSnapshot, currentSnapshot, control),
				null);
		if (control) {
			synchronized (RandomSource.class) {
				// Wraps at one million: 41 becomes 42, 999999 becomes 0, so the value stays in the
				// range checked below.
				instanceId = ++instanceId % 1000000;
			}
		}

		// Without an inet route nothing is registered and lastSnapshot stays unchanged, so the
		// next call sees a change again and bumps instanceId again.
		if (!deviceDescription.routes
				.containsKey("inet")) {
			e_2.T("JmdnsManager",
					"skipping registerService as local device does not contain inet route",
					null);
		} else {
			final int port = deviceDescription.routes
					.get("inet").unsecurePort;

			final String serviceId = description.sid;
			final String uuid = deviceDescription.uuid;
			final int instance = instanceId;
			String instanceName;
			if (!com.bumptech.glide.d_2.J(serviceId)
					&& !com.bumptech.glide.d_2.J(currentSnapshot)
					&& !com.bumptech.glide.d_2.J(uuid)
					&& instance < 1000000 && instance >= 0) {
				// Produces serviceId:uuid:snapshot:instance; for sid "s1", uuid "U7", snapshot
				// "ab" and instance 42 the name is "s1:U7:ab:42". Because the uuid is part of the
				// name, the listener's local-device check matches our own registration.
				instanceName = new StringBuffer().append(serviceId)
						.append(":").append(uuid).append(":")
						.append(currentSnapshot).append(":").append(instance)
						.toString();
			} else {
				e_2.t("AndroidMdnsRecord",
						"Fail to compile avahi service name using:" + serviceId
								+ "," + uuid + "," + currentSnapshot + ","
								+ instance,
						null);
				// A null name still goes on into the fields map and ServiceInfo.create below.
				instanceName = null;
			}
			Route inetRoute =
					deviceDescription.routes.get("inet");

			// textTable begins from RuntimeHelpers.mapOf with the "tr" pair and is then filled
			// from the device and the description.
			final HashMap<String, String> textTable = RuntimeHelpers.mapOf("tr", "tcp");
			textTable.put("dpv", String.valueOf(1));
			textTable.put("n", deviceDescription.friendlyName);
			textTable.put("u", deviceDescription.uuid);
			textTable.put("t", String.valueOf(deviceDescription.deviceType));
			textTable.put("at", deviceDescription.accountHint);
			textTable.put("c", deviceDescription.cdsId);
			textTable.put("fy", deviceDescription.familyHint);
			textTable.put("pv",
					Integer.toString(deviceDescription.extProtocolVersion));
			final String advertisedData =
					ConnectionUtils.getAdvertisedData(deviceDescription);
			// The "ad" key is only added when ConnectionUtils returns advertised data.
			if (advertisedData != null) {
				textTable.put("ad", advertisedData);
			}
			textTable.put("mv", String.valueOf(description.minVersion));
			textTable.put("a", String.valueOf(description.accessLevel));
			textTable.put("v", String.valueOf(description.version));
			textTable.put("s", String.valueOf(description.security));
			textTable.put("f", String.valueOf(description.flags));
			textTable.put("sn", description.shortName);
			if (inetRoute != null) {
				textTable.put("sp", String.valueOf(inetRoute.securePort));
				e_2.x("AndroidMdnsUtil",
						"Secure port compiled from device :"
								+ inetRoute.securePort,
						null);
			}
			// drop entries without a value from the text record
			final Iterator<Map.Entry<String, String>> iterator =
					textTable.entrySet().iterator();
			while (iterator.hasNext()) {
				if (com.bumptech.glide.d_2.J(iterator.next().getValue())) {
					iterator.remove();
				}
			}

			final PlatformManager platform = PlatformManager.getInstance();
			String subtype;
			if (platform.hasService(StorageHolder.class)) {
				if (!com.bumptech.glide.d_2.J(null)) {
					final String hashed = HashUtils.hash(null);
					final int length = hashed.length();
					// Keeps at most the first 12 characters: a 20-character hash gives its first
					// 12, an 8-character hash is kept whole.
					subtype = hashed.substring(0, length > 12 ? 12 : length);
				} else {
					subtype = null;
				}
			} else {
				subtype = null;
			}

			// create the service info from the name fields and the text
			// record
			final Map fields =
					ServiceInfoImpl.decodeQualifiedNameMapForType("_amzn-wplay._tcp.local.");
			fields.put(javax.jmdns.ServiceInfo.Fields.Instance, instanceName);
			// A null subtype is stored as an empty string.
			fields.put(javax.jmdns.ServiceInfo.Fields.Subtype, subtype == null ? "" : subtype);
						// Port from the inet route, weight 0, priority 0, not persistent, with the
						// filtered text table as the properties.
						final javax.jmdns.ServiceInfo serviceInfo =
					javax.jmdns.ServiceInfo.create(fields, port, 0, 0, false, textTable);

			try {
				jmdns.registerService(serviceInfo);
				// The last values are only updated after a successful registration; after an
				// IOException they keep their old values, so the next call again counts as a
				// change.
				lastSnapshot = currentSnapshot;
				lastDescription = deviceDescription;
				e_2.t("JmdnsManager",
						"Successfully registered. Service Name: "
								+ serviceInfo.getQualifiedName(),
						null);
			} catch (final IOException ex) {
				e_2.v("JmdnsManager", "Failed to register service",
						ex);
			}
		}

		final DiscoveryStore holder = descriptionHolder;
		final DeviceInfo localDevice = ConnectionUtils.getLocalDevice();
		// Runs whether or not the inet route existed, but is skipped by the two early returns
		// above; the local device is looked up again here.
		DiscoveryStore.saveHash(holder.getAllServices(), localDevice.uuid);
	}

	/**
	 * Replaces the service listener on the current jmdns instance.
	 */
	public final void addServiceListener() {
		try {
			// The old registration is removed first so the listener is not added twice; if removal
			// throws, registeredType keeps its old value and the add below still runs.
			if (registeredType != null) {
				jmdns.removeServiceListener(registeredType, listener);
				registeredType = null;
			}
		} catch (final Exception e) {
			e_2.v("JmdnsManager", "failed removing service listener", e);
		}

		try {
			final String type = "_amzn-wplay._tcp.local.";
			jmdns.addServiceListener(type, listener);
			// registeredType is set only after the add succeeds; the field is volatile because
			// JmdnsTask reads and clears it from its own thread.
			registeredType = type;
		} catch (final Exception e) {
			e_2.v("JmdnsManager", "failed adding service listener", e);
		}
	}

	/**
	 * Releases the multicast lock if it is held.
	 */
	public final void releaseMulticastLock() {
		// A lock that is present but not held is neither released nor cleared.
		if (multicastLock != null && multicastLock.isHeld()) {
			multicastLock.release();
			multicastLock = null;
			e_2.t("JmdnsManager", "Multicast Lock released", null);
		}
	}
}
