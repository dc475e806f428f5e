/*
 * Receives JmDNS service events and turns them into record and device updates. Each handler first
 * drops null names and names that contain the local uuid, which keeps the device from reacting to
 * its own registration. Records are kept in the CallbackRegistry found at manager.e, keyed by
 * service name. serviceResolved uses discoveredServices to start one ListenerTask thread per name.
 * serviceAdded either reports a device found again or starts a ConnectionInfo task. JmdnsManager
 * clears both the registry and the set, under the same locks, so names can be processed again.
 */
package app.jmdns;

import androidx.appcompat.widget.x_2;

import support.ChannelTransports;

import callbacks.ListenerTask;

import com.bumptech.glide.e_2;

import device.connection.ExecutorHolder;

import app.device.ConnectionUtils;
import app.device.DeviceInfo;

import discovery.DiscoveryListener;
import app.discovery.DiscoveryStore;
import app.discovery.DiscoveryTransport;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceListener;


import tasks.ConnectionInfo;

import wrapper.ManagerWrapper;

public final class JmdnsServiceListener implements ServiceListener {

	public final x_2 manager;

	/**
	 * Guards the check and add on discoveredServices as one step; the synchronized set alone only
	 * covers single calls.
	 */
	public final Object lock = new Object();

	public final Set<String> discoveredServices =
			Collections.synchronizedSet(new HashSet<>());

	public JmdnsServiceListener(final DiscoveryTransport explorer,
			final ManagerWrapper manager, final DiscoveryListener discoveryListener) {
		this.manager =
				new x_2(explorer, manager, discoveryListener);
	}

	/**
	 * Verify the service name to make sure it is not null and does not
	 * belong to the local device.
	 * 
	 * @param aServiceName Service name of JmDNS.
	 * 
	 * @return true if service does not belongs to the local device.
	 */
	public static boolean isNotLocalDevice(final String aServiceName) {
		if (aServiceName == null) {
			e_2.t("JmdnsServiceListener",
					"Service name is null.", null);
			// A null name counts as local, so every handler ignores the event.
			return false;
		} else if (aServiceName
				.contains(ConnectionUtils.getLocalUuid())) {
			e_2.t("JmdnsServiceListener",
					"Local device found, skip", null);
			// Plain substring test: any name containing the local uuid, such as "s1:U7:ab:42" when
			// the uuid is U7, is skipped.
			return false;
		}
		return true;
	}

	@Override
	public final void serviceRemoved(final ServiceEvent aEvent) {
		e_2.t("JmdnsServiceListener", String.format(
				"Service Removed: Service Name: %s Service Type:  %s",
				ListenerTask.instanceName(aEvent), aEvent.getType()), null);
		if (!isNotLocalDevice(ListenerTask.instanceName(aEvent))) {
			return;
		}
		final MdnsRecord record =
				((CallbackRegistry) manager.e).getRecord(ListenerTask.instanceName(aEvent));
		StringBuilder builder;
		if (record == null) {
			builder = new StringBuilder(
					"Service already removed, no record found. ServiceName: ");
		} else {
			// The record's uuid is read under the record's monitor, then used to look up the
			// device in the DiscoveryStore at manager.d.
			final DiscoveryStore store = (DiscoveryStore) manager.d;
			String uuid;
			synchronized (record) {
				uuid = record.uuid;
			}
			final DeviceInfo device = store.getDeviceInfo(uuid, true);
			if (device != null) {
				String serviceId;
				synchronized (record) {
					serviceId = record.serviceId;
				}
				// For a known device with the supported sid, its uuid is removed from the map at
				// manager.f and nothing more is done; the record stays in the registry.
				if (ConnectionUtils.getSupportedService().sid
						.equals(serviceId)) {
					e_2.t("JmdnsServiceManager",
							"Not propagating loss of " + device.uuid, null);
					((Map) manager.f).remove(device.uuid);
				}
				// Returns for every known device, so only the two not-found cases reach the
				// message below.
				return;
			}
			builder = new StringBuilder("Device not found. Service Name: ");
		}
		e_2.T("JmdnsServiceManager",
				builder.append(ListenerTask.instanceName(aEvent)).toString(), null);
	}

	@Override
	public final void serviceResolved(final ServiceEvent aEvent) {
		e_2.t("JmdnsServiceListener", String.format(
				"Service Resolved: Service Name: %s Service Type:  %s",
				ListenerTask.instanceName(aEvent), aEvent.getType()), null);
		if (!isNotLocalDevice(ListenerTask.instanceName(aEvent))) {
			return;
		}

		MdnsRecord record =
				((CallbackRegistry) manager.e).getRecord(ListenerTask.instanceName(aEvent));
		if (record != null) {
			// Defaults to true, so if the record disappears between the two lookups the event is
			// treated as already resolved.
			boolean resolved = true;
			final MdnsRecord current =
					((CallbackRegistry) manager.e).getRecord(ListenerTask.instanceName(aEvent));
			if (current != null) {
				synchronized (current) {
					resolved = current.completed;
				}
			}
			if (resolved) {
				e_2.t("JmdnsServiceListener", "Service already resolved",
						null);
				return;
			}
		} else {
			e_2.t("JmdnsServiceListener", "Service record not exists", null);
			// An unknown name is parsed into a new record; names that fail to parse are dropped
			// and start no resolution.
			final MdnsRecord created = MdnsRecord.parse(ListenerTask.instanceName(aEvent));
			if (created == null) {
				e_2.v("JmdnsServiceManager", String.format(
						"Could not create a mdns record. Service Name: %s",
						ListenerTask.instanceName(aEvent)), null);
				e_2.t("JmdnsServiceListener",
						"Service cannot be added during resolved", null);
				return;
			}
			created.revision = 3;
			final CallbackRegistry store = (CallbackRegistry) manager.e;
			synchronized (store) {
				String key;
				synchronized (created) {
					key = created.serviceName;
				}
				// Stored under the record's own serviceName while holding the registry, then the
				// record, in that order.
				store.callbacks.put(key, created);
			}
			e_2.t("JmdnsServiceManager", String.format(
					"Added new mdns record. Service Name: %s", ListenerTask.instanceName(aEvent)),
					null);
		}

		// a service may be resolved several times; start its resolution
		// only once
		synchronized (lock) {
			// A name already in the set returns, so repeated resolved events for one name start
			// only one resolution until clearDiscoveredCache empties the set.
			if (discoveredServices.contains(ListenerTask.instanceName(aEvent))) {
				return;
			}
			discoveredServices.add(ListenerTask.instanceName(aEvent));
		}

		// create a unique thread name to run the resolution
		// process
		final String threadName = ChannelTransports
				.concat("JmDNS_resolve_", ListenerTask.instanceName(aEvent));
		ExecutorHolder.runInThread(threadName, new ListenerTask(this, aEvent,
				ListenerTask.instanceName(aEvent), 8));
	}

	@Override
	public final void serviceAdded(final ServiceEvent aEvent) {
		e_2.t("JmdnsServiceListener", String.format(
				"Service Added: Service Name: %s ", ListenerTask.instanceName(aEvent)), null);
		if (!isNotLocalDevice(ListenerTask.instanceName(aEvent))) {
			return;
		}

		final String type = aEvent.getType();
		// The server host name is read before the try, so a null getInfo() is not caught by the
		// IllegalArgumentException handler.
		final String hostname = aEvent.getInfo().getServer();

		try {
			// manager.h maps the name to a known device, or null when none is known.
			final DeviceInfo device = manager.h(ListenerTask.instanceName(aEvent));
			if (device != null) {
				app.discovery.ExplorerEvents.deviceFoundAgain(device, (DiscoveryStore) manager.d,
						(DiscoveryListener) manager.c,
						(DiscoveryTransport) manager.a_3, true);
			} else {
				final ManagerWrapper wrapper = (ManagerWrapper) manager.b;
				ExecutorHolder.runTask("JmdnsManager_resolve",
						new ConnectionInfo(wrapper, type, ListenerTask.instanceName(aEvent),
								hostname, 4));
			}
		} catch (final IllegalArgumentException e) {
			e_2.T("JmdnsServiceManager", "Invalid service", e);
		}
	}
}
