/*
 * Runs one JmdnsManager operation picked by an int code, taking the manager from owner.manager: 0
 * stops, 1 adds the service listener, 2 removes it and notifies the registrar, 3 clears discovered
 * caches, and any other code clears the service cache. Every branch acts only when owner.started
 * is true; only code 0 sets it back to false.
 */
package app.jmdns;

import com.bumptech.glide.e_2;

import device.connection.MetricType;

import app.discovery.DiscoverableCallback;
import discovery.DiscoveryManager2;
import app.discovery.DiscoveryTransport;

import java.io.IOException;


import wrapper.ManagerWrapper;

public final class JmdnsTask implements Runnable {

	public final int type;

	public final ManagerWrapper owner;

	public JmdnsTask(final ManagerWrapper owner, final int type) {
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch (type) {
		case (0):
			// if the manager is started, stop it.
			if (owner.started) {
				final JmdnsManager manager = (JmdnsManager) owner.manager;
				// clean local description and current snapshot
				manager.lastDescription = null;
				manager.lastSnapshot = null;
				// unregister current services.
				try {
					manager.jmdns.unregisterAllServices();
				} catch (final Exception ex) {
					e_2.v("JmdnsManager", "failed unregistering service",
							ex);
				}
				// stop the jmdns server
				try {
					e_2.x("JmdnsManager", "Stopping JMDNS", null);
					// close runs even if unregistering failed.
					manager.jmdns.close();
				} catch (final Exception ex) {
					e_2.v("JmdnsManager", "Failed to stop JMDNS", ex);
					e_2.C("JMDNS_STOP_FAILURE", MetricType.COUNTER, 1.0);
				} finally {
					// In finally so the multicast lock is released even when close throws.
					manager.releaseMulticastLock();
				}
				app.discovery.ExplorerEvents.explorerStopped(manager.explorer,
						manager.discoveryListener, manager.registrar);
				// Must run before jmdns is nulled, because clearDiscoveredCache reads the JmDNS
				// cache.
				manager.clearDiscoveredCache();
				// nullify the variables.
				manager.jmdns = null;
				manager.discoveryListener = null;
				manager.descriptionHolder = null;
				manager.registrar = null;
				// listener is not nulled, and clearServiceCache synchronizes on it, so this call
				// stays valid after the other fields are cleared.
				manager.clearServiceCache();
				owner.started = false;
			} else {
				e_2.x("JmdnsManager",
						"Ignoring stop, already stopped.", null);
			}
			break;
		case (1):
			// if the manager is started, register service listener.
			if (owner.started) {
				((JmdnsManager) owner.manager).addServiceListener();
			} else {
				e_2.v("JmdnsManager",
						"Out of Order search call. This should not happen",
						null);
			}
			break;
		case (2):
			// if the manager is started, stop search
			if (owner.started) {
				final JmdnsManager manager = (JmdnsManager) owner.manager;
				try {
					if (manager.registeredType != null) {
						// Same removal as in JmdnsManager.addServiceListener; registeredType is
						// cleared only when removal succeeds.
						manager.jmdns.removeServiceListener(
								manager.registeredType, manager.listener);
						manager.registeredType = null;
					}
				} catch (final Exception ex) {
					e_2.v("JmdnsManager", "failed removing service listener",
							ex);
				}
				final app.discovery.RegistrarService registrar =
						(app.discovery.RegistrarService) manager.registrar;
				final DiscoveryTransport transport = manager.explorer;
				final String transportId = transport.getId();
				e_2.t("JmdnsManager", "search stopped on " + transportId, null);
				registrar.notifyCallbacks(new DiscoverableCallback(transport, 1));
			} else {
				e_2.v("JmdnsManager",
						"Out of Order stopSearch call. This should not happen",
						null);
			}
			break;
		case (3):
			// if the manager is started, clear
			// discovered-device cache
			if (owner.started) {
				((JmdnsManager) owner.manager).clearDiscoveredCache();
			} else {
				e_2.v("JmdnsManager",
						"Out of Order clearDiscoveredCache call. This should not happen",
						null);
			}
			break;
		default:
			// if the manager is started, clear the pending service cache
			if (owner.started) {
				((JmdnsManager) owner.manager).clearServiceCache();
			} else {
				e_2.v("JmdnsManager",
						"Out of Order clearCacheForDiscoveryManager2 call. This should not happen",
						null);
			}
			break;
		}
	}
}
