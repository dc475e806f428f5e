/*
 * Runs the Android platform lifecycle. start opens the auth store if needed, starts a dedicated
 * handler thread, and registers the network and time broadcast receivers on it. It then hands
 * hosted and dial service entries to the runtime's registrar and reopens the hash database in the
 * background. stop undoes this: it closes the auth store, unregisters the receivers, quits the
 * thread and closes the hash database through a background task. services must already hold a
 * StorageHolder and serviceSet must be assigned before start, since both are dereferenced
 * unchecked. registerExternalChannels copies routes from connected external transports onto the
 * local device.
 */
package platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.widget.k4_2;

import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import app.device.Route;
import app.device.ServiceConstants;
import app.device.ServiceInfo;

import com.bumptech.glide.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import device.connection.ExecutorHolder;

import app.discovery.ServiceRegistration;
import app.discovery.DispatchRunnable;
import app.discovery.RegistrarService;

import app.transport.ExternalTransport;

import auth.AuthDataStore;
import auth.AuthServiceEntry;

import time.TimeChangeListener;

import transport.MessageException;

import storage.ServiceCapability;
import storage.StorageHolder;

import hash.HashDatabase;

import runtime.ServiceRuntime;

import util.ObjectUtils;

public final class GenericAndroidPlatform implements PlatformComponent {
    /**
     * When null, start and stop skip the thread and receiver work entirely.
     */
    public Context context;
    /**
     * Owns the looper that both receivers' callbacks run on; it is replaced on each start.
     */
    public HandlerThread platformThread;
    public Handler handler;
    public NetworkStateChangeListener networkListener;
    public TimeChangeListener timeChangeListener;
    /**
     * Keyed by class object; start and stop look up StorageHolder.class here.
     */
    public HashMap services;
    public monitor.ContextMonitor monitor;
    public DeviceInfo localDevice;
    /**
     * Its k and m lists supply the hosted and dial service entries during start. The constructor
     * leaves it null, so it must be assigned before start.
     */
    public k4_2 serviceSet;
    public StorageHolder storageHolder;
	/**
	 * Touched by DatabaseTask on executor threads, not on the caller's thread.
	 */
	public HashDatabase hashDatabase;
    
    public GenericAndroidPlatform() {
    	serviceSet = null;
    }

	public final void start() {
		e_2.t("GenericAndroidPlatform", "Starting.", null);
		final StorageHolder storageHolder = (StorageHolder) services.get(StorageHolder.class);
		final boolean initialized;
		// The static flag is read under the auth store's lock, the same lock stop uses when
		// clearing it. Initialization therefore runs on the first start and again after each stop.
		synchronized (storageHolder.authDataStore) {
			initialized = AuthDataStore.initialized;
		}
		if (!initialized) {
			storageHolder.authDataStore.initialize();
		}
		if (this.context != null) {
			// Quitting the old platform thread first keeps a repeated start from leaving a second
			// looper running. The receivers ran on its looper, so they are registered again below
			// with the new handler.
			if (this.platformThread != null) {
				unregisterReceiverSafely(this.context, this.networkListener);
				this.networkListener = null;
				unregisterReceiverSafely(this.context, this.timeChangeListener);
				this.timeChangeListener = null;
				this.platformThread.quit();
				this.platformThread.interrupt();
				this.platformThread = null;
			}
			this.platformThread = new HandlerThread("GenericAndroidPlatform");
			this.platformThread.start();
			// The handler is bound to the new thread's looper, so broadcasts delivered to both
			// receivers run on that thread.
			this.handler = new Handler(this.platformThread.getLooper());
			e_2.t("GenericAndroidPlatform", "Seting up network state change listener, listner=" + this.networkListener, null);
			if (this.networkListener == null) {
				this.networkListener = new NetworkStateChangeListener(this.context, this.handler);
				try {
					e_2.x("GenericAndroidPlatform", "Registering network state change listener, listener=" + this.networkListener, null);
					final IntentFilter filter = new IntentFilter();
					filter.addAction("com.amazon.whisperplay.intent.mobile");
					filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
					this.context.registerReceiver(this.networkListener, filter, null, handler);
				}
				catch (Exception ex) {
					this.networkListener = null;
					// A registration failure clears the field before rethrowing, so a later start
					// tries to register again.
					throw new RuntimeException("Starting NetworkStateChangeListener failed", ex);
				}
			}
			if (this.timeChangeListener == null) {
				this.timeChangeListener = new TimeChangeListener();
				try {
					final IntentFilter filter = new IntentFilter();
					filter.addAction("android.intent.action.TIME_SET");
					filter.addAction("android.intent.action.TIMEZONE_CHANGED");
					this.context.registerReceiver(this.timeChangeListener, filter, null, handler);
				}
				catch (Exception ex2) {
					this.timeChangeListener = null;
					throw new RuntimeException("Starting timeChangeListener failed");
				}
			}
		}
		final RegistrarService registrar = ServiceRuntime.getInstance().getRegistrarService();
		final k4_2 serviceSet = this.serviceSet;
		final List hostedServices = (List)serviceSet.k;
		final List dialServices = (List)serviceSet.m;
		registrar.getClass();
		
		// Dial entries are only parked in pendingServices by sid, and a later entry with the same
		// sid replaces an earlier one. Null entries are skipped here, but the hosted loop below
		// has no such check, so that list must not contain nulls.
		for (AuthServiceEntry serviceEntry: (List<AuthServiceEntry>) dialServices) {
            if (serviceEntry != null) {
                registrar.pendingServices.put(serviceEntry.getServiceInfo().sid, serviceEntry);
            }
        }
		final List addedServices = new ArrayList();
		
		for (AuthServiceEntry serviceEntry: (List<AuthServiceEntry>) hostedServices) {
			boolean valid = true;
			final ServiceInfo serviceInfo = serviceEntry.getServiceInfo();
			final String sid = serviceInfo.sid;
			// restricted services need the capability service to be present
			if (ObjectUtils.areEqual(serviceEntry.getServiceInfo().accessLevel, ServiceConstants.RESTRICTED) && ServiceRuntime.getInstance().getService(ServiceCapability.class) == null) {
				valid = false;
			}
			final String packageName = serviceEntry.packageName;
			if (!valid) {
				e_2.T("RegistrarService", String.format("Ignoring invalid service %s from package %s", sid, packageName), null);
			} else {
				// A hosted sid already registered with field-equal info is skipped, so restarting
				// with unchanged services adds nothing to announce.
				final ServiceRegistration registration = (ServiceRegistration) registrar.serviceInfos.get(sid);
				if (registration != null && registration.description.fieldsEqual(serviceInfo)) {
					e_2.t("RegistrarService", "Re-installing with no change, ignore, sid=" + sid, null);
				} else {
					e_2.x("RegistrarService", String.format("Adding startable service %s from package %s", sid, packageName), null);
					// A new or changed service is recorded in registeredServices and in the device
					// store under the local device, then queued for announcement.
					registrar.registeredServices.put(sid, serviceEntry);
					final DeviceInfo deviceInfo = ConnectionUtils.getLocalDevice();
					registrar.deviceStore.addService(serviceInfo, deviceInfo);
					addedServices.add(serviceInfo);
				}
			}
		}
		e_2.t("RegistrarService", "services added for announcement=" + addedServices.size(), null);
		// Re-announcement is dispatched only when something was added and the task queue accepts
		// the list; if register returns false, it is skipped.
		if (!addedServices.isEmpty() && registrar.taskQueue.register(addedServices)) {
			ExecutorHolder.execute("RegistrarService_reAnnounce", new DispatchRunnable(registrar, false, 1));
		}
		// The hash database is reopened asynchronously, so start returns before it is ready.
		ExecutorHolder.execute("GenericAndroidPlatform_hashStart", new DatabaseTask(this, 0));
		e_2.t("GenericAndroidPlatform", "Started.", null);
	}
    
    public final void stop() {
        // The auth store is closed first, under its lock. The static handle and initialized flag
        // are reset even if close throws, so the next start reinitializes the store.
        final SQLiteOpenHelper helper = ((StorageHolder) this.services.get(StorageHolder.class)).authDataStore;
        synchronized (helper) {
            try {
                helper.close();
            }
            catch (Exception ex) {
                e_2.v("AuthDataStorageProviderImpl", "Unable to close database!", ex);
            }
            AuthDataStore.database = null;
            AuthDataStore.initialized = false;
        }
        e_2.t("GenericAndroidPlatform", "Stopping.", null);
        if (this.context != null) {
            e_2.x("GenericAndroidPlatform", "Tearing down network state change listener, listner=" + this.networkListener, null);
            if (this.networkListener != null) {
            	//Unregister Receiver
            	unregisterReceiverSafely(this.context, this.networkListener);
                this.networkListener = null;
            }
            e_2.x("GenericAndroidPlatform", "Tearing down time change listener", null);
            if (this.timeChangeListener != null) {
            	//Unregister Receiver
            	unregisterReceiverSafely(this.context, this.timeChangeListener);
                this.timeChangeListener = null;
            }
            // The thread is quit only after the receivers that run on its looper have been
            // unregistered.
            if (this.platformThread != null) {
                this.platformThread.quit();
                this.platformThread.interrupt();
                this.platformThread = null;
            }
        }
        // Task 1 closes the hash database and clears its handle on an executor thread.
        ExecutorHolder.execute("GenericAndroidPlatform_hashStop", new DatabaseTask(this, 1));
        e_2.t("GenericAndroidPlatform", "Stopped.", null);
    }
    
    public final void registerExternalChannels() {
        // Takes a snapshot of the connected channel consumers into an array, then adds a route for
        // each one that is still connected when its turn comes. isConnected is called in both
        // passes.
        final Collection<ExternalTransport> values = PlatformManager.getInstance().channelConsumers.values();
        ArrayList<ExternalTransport> list;
        // An empty consumer map gives a null array, and no connected consumers gives an empty one;
        // both end at the log below.
        if (values.size() > 0) {
            list = new ArrayList<ExternalTransport>(values.size());
            for (final ExternalTransport next : values) {
                if (next.isConnected()) {
                    list.add(next);
                }
            }
        }
        else {
            list = null;
        }
        ExternalTransport[] array;
        if (list == null) {
            array = null;
        }
        else {
            array = new ExternalTransport[list.size()];
            list.toArray(array);
        }
        if (array != null) {
            if (array.length != 0) {
                for (final ExternalTransport externalTransport : array) {
                    if (!externalTransport.isConnected()) {
                        continue;
                    }
                    try {
                        final Route route = externalTransport.getRoute();
                        // A transport with no route is skipped. A MessageException from getRoute
                        // or putRoute only logs a warning, and the loop moves on to the next
                        // transport.
                        if (route == null) {
                            continue;
                        }
                        // Each route is stored on the local device under its transport's id.
                        this.localDevice.putRoute(route, externalTransport.getId());
                    }
                    catch (MessageException ex) {
                        e_2.T("GenericAndroidPlatform", "Couldn't add route for channel: " + externalTransport.getId() + ". Reason :" + ex.getMessage(), null);
                    }
                }
                // Returns after any non-empty array even if no route was added, so the log below
                // only appears when nothing was connected at snapshot time.
                return;
            }
        }
        e_2.v("GenericAndroidPlatform", "No external channel is available", null);
    }
    
    /**
     * A null context or receiver is logged and ignored. Unregister errors, such as a receiver that
     * was never registered, are logged rather than thrown, so start and stop can call this in any
     * listener state.
     */
    public static void unregisterReceiverSafely(final Context context, final BroadcastReceiver broadcastReceiver) {
    	if (context == null || broadcastReceiver == null) {
    		e_2.t("GenericAndroidPlatform", "Fail to deregister receiver due to invalid input, context=" + context + ", receiver=" + broadcastReceiver, null);
    	}
    	else {
    		try {
    			context.unregisterReceiver(broadcastReceiver);
    		}
    		catch (Exception ex) {
    			e_2.T("GenericAndroidPlatform", "Could not deregister receiver", ex);
    		}
    	}
    }
}
