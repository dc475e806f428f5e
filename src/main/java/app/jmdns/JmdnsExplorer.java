/*
 * DiscoveryTransport that turns lifecycle calls into named background tasks passed to
 * ExecutorHolder.execute, each working on one lazily created ManagerWrapper. initialize stores the
 * discovery manager and the registrar, then starts discovery. Network status events start
 * discovery on wifi or ethernet and stop it otherwise. The enabled flag gates only startDiscovery
 * and stop, and no method here sets it false.
 */
package app.jmdns;

import android.content.Context;

import androidx.appcompat.widget.j_2;

import app.callback.CallbackProcessor;
import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import app.device.Registrar;
import app.device.ServiceInfo;
import discovery.DiscoveryManager2;
import app.discovery.DiscoveryTransport;
import app.discovery.ExplorerTask;
import app.discovery.RegistrarService;
import wrapper.ManagerWrapper;

import com.bumptech.glide.e_2;

import device.connection.ConnectionState;
import device.connection.ExecutorHolder;

import platform.PlatformManager;

public final class JmdnsExplorer implements DiscoveryTransport {
	public final Context context;
	
	public volatile boolean enabled=true;
	public volatile DiscoveryManager2 discoveryHandle;
	public volatile Registrar resultSink;

	public ManagerWrapper jmdnsManager;

	public JmdnsExplorer(Context context) {
		this.context=context;
		// The getClass result is unused; the call throws NullPointerException if the instance or
		// its platform field is null.
		PlatformManager.getInstance().platform.getClass();
		this.enabled = true;
	}
	
	@Override
	public final String getId() {
        return "inet";
    }

	@Override
    public final void initialize(DiscoveryManager2 manager, RegistrarService serviceRegistrar) {
        this.discoveryHandle = manager;
		this.resultSink=serviceRegistrar;
        // startDiscovery hands both stored fields to CallbackProcessor, so calling it before
        // initialize passes nulls.
        startDiscovery();
    }

	@Override
    public final void connect() {
    }

	@Override
    public final String getName() {
        return "mdns";
    }

	@Override
    public final void onStatus(ConnectionState connectionState) {
        e_2.t("JmdnsExplorer", "onNetworkEvent " + connectionState.toString(), null);
        // Every event schedules a task, so repeated events with the same state submit repeated
        // starts or stops.
        if (connectionState.wifiOrEthernet) {
            startDiscovery();
        } else {
            stop();
		}
    }

	@Override
    public final void disconnect() {
		ManagerWrapper manager = getManager();
		ExecutorHolder.execute("JmdnsManager_srch", new JmdnsTask(manager, 1));
    }

	@Override
    public final synchronized void pause() {
		ManagerWrapper manager = getManager();
		ExecutorHolder.execute("JmdnsManager_clrCache", new JmdnsTask(manager, 3));
    }

	@Override
    public final void resume() {
		ManagerWrapper manager = getManager();
		DeviceInfo device = ConnectionUtils.getLocalDevice();
		// Two separate tasks are submitted in order; the local device and the supported service
		// are read when the call is made, not when the tasks run.
		ExecutorHolder.execute("JmdnsManager_rstSrch", new j_2(manager, 11, device));
		ManagerWrapper manager2 = getManager();
		ServiceInfo service = ConnectionUtils.getSupportedService();
		ExecutorHolder.execute("JmdnsManager_addDR", new j_2(manager2, 12, service));
    }

	@Override
    public final void release() {
		ManagerWrapper manager = getManager();
		ExecutorHolder.execute("JmdnsManager_clrCacheDM2", new JmdnsTask(manager, 4));
    }

	@Override
    public final synchronized void stop() {
        if (this.enabled) {
			ManagerWrapper manager = getManager();
			ExecutorHolder.execute("JmdnsManager_stop", new JmdnsTask(manager, 0));
        } else {
            e_2.t("JmdnsExplorer", "JmdnsExplorer is not enabled - stop ignored.", null);
        }
    }
	
	/**
	 * Synchronized so that concurrent callers share one ManagerWrapper, which is created with this
	 * explorer as its second argument.
	 */
	public synchronized ManagerWrapper getManager(){
        if (jmdnsManager == null) 
			jmdnsManager = new ManagerWrapper(context, this);
        return jmdnsManager;
    }

	@Override
    public final void startSearch() {
		// This search task receives the explorer itself rather than the manager.
		ExplorerTask task = new ExplorerTask(this, 0);
		ExecutorHolder.execute("JmdnsExplorer_search", task);
    }

	@Override
    public final void cancelSearch() {
		ManagerWrapper manager = getManager();
		ExecutorHolder.execute("JmdnsManager_stopSrch", new JmdnsTask(manager, 2));
    }

	public synchronized void startDiscovery(){
        if (this.enabled) {
			ManagerWrapper manager = getManager();
			// discoveryHandle and resultSink are read when the task is submitted; later changes do
			// not reach it.
			ExecutorHolder.execute("JmdnsManager_start", new CallbackProcessor(manager, this.discoveryHandle, this.resultSink, 9));
		} else e_2.t("JmdnsExplorer", "JmdnsExplorer is not enabled. Skipping start", null);
    }
}
