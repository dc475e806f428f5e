package app.jmdns;

import android.content.Context;

import androidx.appcompat.widget.j_2;

import app.callback.CallbackProcessor;
import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import app.device.DeviceRepository;
import app.device.ServiceInfo;
import app.discovery.DiscoveryManager;
import app.discovery.Explorer;
import app.discovery.ExplorerTask;
import app.discovery.RegistrarService;
import app.session.DiscoverySession;
import app.wrapper.JmdnsManager;

import com.bumptech.glide.e_2;

import device.connection.ConnectionState;
import device.connection.ExecutorHolder;

import platform.PlatformManager;

/**
 * Each lifecycle call queues one named task on ExecutorHolder against the shared JmdnsManager. The
 * int passed with each task picks its operation.
 */
public final class JmdnsExplorer implements Explorer {
	public final Context context;
	
	/**
	 * Only stop and startDiscovery read this flag. Nothing shown here sets it to false.
	 */
	public volatile boolean enabled=true;
	public volatile DiscoveryManager discoveryHandle;
	public volatile DeviceRepository resultSink;

	public JmdnsManager jmdnsManager;

	public JmdnsExplorer(Context context) {
		this.context=context;
		// getClass throws NullPointerException if platform is null, so construction fails at once.
		PlatformManager.getInstance().platform.getClass();
		this.enabled = true;
	}
	
	@Override
	public final String getId() {
        return "inet";
    }

	@Override
    public final void initialize(DiscoverySession manager, RegistrarService serviceRegistrar) {
        // Both fields must be set before startDiscovery, which hands them to the queued task.
        // Otherwise it would pass null or stale values.
        this.discoveryHandle = manager;
		this.resultSink=serviceRegistrar;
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
        if (connectionState.wifiOrEthernet) {
            startDiscovery();
        } else {
            stop();
		}
    }

	@Override
    public final void disconnect() {
		JmdnsManager manager = getManager();
		ExecutorHolder.execute("JmdnsManager_srch", new JmdnsTask(manager, 1));
    }

	@Override
    public final synchronized void pause() {
		JmdnsManager manager = getManager();
		ExecutorHolder.execute("JmdnsManager_clrCache", new JmdnsTask(manager, 3));
    }

	@Override
    public final void resume() {
		JmdnsManager manager = getManager();
		DeviceInfo device = ConnectionUtils.getLocalDevice();
		// The device and local service are read when resume is called, not when the tasks run. The
		// two tasks are queued in this order.
		ExecutorHolder.execute("JmdnsManager_rstSrch", new j_2(manager, 11, device));
		JmdnsManager manager2 = getManager();
		ServiceInfo service = ConnectionUtils.getSupportedService();
		ExecutorHolder.execute("JmdnsManager_addDR", new j_2(manager2, 12, service));
    }

	@Override
    public final void release() {
		JmdnsManager manager = getManager();
		ExecutorHolder.execute("JmdnsManager_clrCacheDM2", new JmdnsTask(manager, 4));
    }

	@Override
    public final synchronized void stop() {
        if (this.enabled) {
			JmdnsManager manager = getManager();
			ExecutorHolder.execute("JmdnsManager_stop", new JmdnsTask(manager, 0));
        } else {
            e_2.t("JmdnsExplorer", "JmdnsExplorer is not enabled - stop ignored.", null);
        }
    }
	
	/**
	 * Created lazily under the lock, so every task shares one manager.
	 */
	public synchronized JmdnsManager getManager(){
        if (jmdnsManager == null) 
			jmdnsManager = new JmdnsManager(context, this);
        return jmdnsManager;
    }

	@Override
    public final void startSearch() {
		// Calling this before initialize throws NullPointerException. discoveryHandle must be a
		// DiscoverySession.
		RegistrarService registrar = (RegistrarService) ((DiscoverySession) this.discoveryHandle).registrar;
		ExplorerTask task = new ExplorerTask(this, 0);
		ServiceInfo serviceInfo = RegistrarService.serviceInfo;
		registrar.post(task);
    }

	@Override
    public final void cancelSearch() {
		JmdnsManager manager = getManager();
		ExecutorHolder.execute("JmdnsManager_stopSrch", new JmdnsTask(manager, 2));
    }

	public synchronized void startDiscovery(){
        if (this.enabled) {
			JmdnsManager manager = getManager();
			// onStatus can reach this before initialize, in which case the task gets null for both
			// the handle and the sink.
			ExecutorHolder.execute("JmdnsManager_start", new CallbackProcessor(manager, this.discoveryHandle, this.resultSink, 9));
		} else e_2.t("JmdnsExplorer", "JmdnsExplorer is not enabled. Skipping start", null);
    }
}
