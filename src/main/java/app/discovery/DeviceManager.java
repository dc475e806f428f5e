/*
 * Answers device-manager requests for the local device. It reports the local device and the
 * services in the ServiceRuntime registry, and it looks up data exporters in the shared
 * RegistrarStore. Remote reports of found or lost services are passed on to the DiscoveryManager2
 * given at construction. Each such report names an explorer by id, which is resolved through
 * DiscoveryManager2.findExplorer. An unknown id ends the call after the argument checks and a log.
 * Service exchanges hand the remote services to a background task and reply with the local device
 * and services. Requests reach these methods through the RpcDispatcher returned by
 * getRequestHandler.
 */
package app.discovery;

import app.device.ConnectionUtils;
import app.device.DeviceCallback;
import app.device.DeviceInfo;
import app.device.DeviceManagerIface;
import app.device.DeviceServices;
import app.device.ServiceInfo;
import app.device.UserInfo;
import device.connection.ExecutorHolder;
import discovery.DiscoveryManager2;
import app.rpc.RpcDispatcher;
import rpc.RequestHandler;
import rpc.ThriftException;
import runtime.BaseService;
import runtime.ServiceRuntime;
import tasks.DelegateTask;

import com.google.android.gms.internal.ads.RegistrarStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DeviceManager extends BaseService implements DeviceManagerIface
{

	/**
	 * The discovery manager responsible for tracking explorers, devices and services.
	 */
	public final DiscoveryManager2 manager;

	public DeviceManager(DiscoveryManager2 discovery)
	{
		super();
		com.bumptech.glide.e_2.x("DeviceManagerService", "DeviceManagerService instantiating", null);
		this.manager = discovery;
	}

	@Override
	public final void registerUserListener(DeviceCallback serviceInfo, boolean deviceInfo)
	{
	}

	@Override
	public final void deregisterUserListener(DeviceCallback sharedSecret)
	{
	}

	/**
	 * Returns this device together with the services registered in the local runtime.
	 */
	@Override
	public final DeviceServices getDeviceServices()
	{
		return new DeviceServices(ConnectionUtils.getLocalDevice(),
		                          ServiceRuntime.getInstance().getRegistry().getAllServices());
	}

	/**
	 * @param sid The service id of the service being queried for
	 * @return this device with the matching local service, if any
	 */
	@Override
	public final DeviceServices getDeviceServicesBySid(String sid)
	{
		// The list holds at most one service. With no match it stays empty, but the local device
		// is still returned.
		List<ServiceInfo> services = new ArrayList<>();
		ServiceInfo svcInfo = this.getLocalService(sid);
		if (svcInfo != null) {
			services.add(svcInfo);
		}
		return new DeviceServices(ConnectionUtils.getLocalDevice(), services);
	}

	@Override
	public final void init()
	{
	}

	@Override
	public final void shutdown()
	{
	}

	@Override
	public final ServiceInfo getDefaultServiceInfo()
	{
		return ConnectionUtils.getSupportedService();
	}

	@Override
	public final ServiceInfo getLocalService(String sid)
	{
		if (com.bumptech.glide.d_2.J(sid)) {
			return null;
		}

		ServiceRuntime runtime = ServiceRuntime.getInstance();

		// The cast needs the registry to return an ArrayList; any other List type throws
		// ClassCastException. The first service whose sid equals the argument wins.
		for (ServiceInfo info : (ArrayList<ServiceInfo>) runtime.getRegistry().getAllServices()) {
			if (sid.equals(info.sid)) {
				return info;
			}
		}
		return null;
	}

	@Override
	public final DeviceCallback getDataExporterFor(String serviceId)
	{
		DeviceInfo deviceInfo = ConnectionUtils.getLocalDevice();
		// Creates the shared RegistrarStore on first use, so the exporter map below is never read
		// from a missing store.
		if (RegistrarStore.instance == null) {
			RegistrarStore.instance = new RegistrarStore(0);
		}
		RegistrarStore registrarStore = RegistrarStore.instance;
		Map exporters = registrarStore.exporterByProvider;
		com.bumptech.glide.e_2.x("RegistrarStore",
		                         "getDataExporterFor :" + serviceId + ": exporter :" + exporters.get(serviceId), null);
		// An unknown serviceId yields null here, and the DeviceCallback is still built with that
		// null service.
		ServiceInfo serviceInfo = (ServiceInfo) exporters.get(serviceId);
		return new DeviceCallback(serviceInfo, deviceInfo);
	}

	@Override
	public final DeviceInfo getFullDeviceInfo()
	{
		return ConnectionUtils.getLocalDevice();
	}

	@Override
	public final RequestHandler getRequestHandler()
	{
		// Each call makes a new dispatcher bound to this manager; none is cached.
		return new RpcDispatcher(14, this);
	}

	@Override
	public final UserInfo getCurrentUserInfo(boolean isExchangeInfo)
	{
		// User info is never supplied; every caller gets null.
		return null;
	}

	@Override
	public final void remoteServicesLost(DeviceInfo device, List lost, String explorerId) throws ThriftException
	{
		// All three arguments are required. A null one is reported back to the remote caller as a
		// ThriftException rather than ignored.
		if (lost == null || explorerId == null || device == null) {
			throw new ThriftException("None of the arguments can be null");
		}

		// An empty list is only logged. The method goes on, and the loop below then does nothing.
		if (lost != null && lost.isEmpty()) {
			com.bumptech.glide.e_2.t("DeviceManagerService", "Number of services advertised device :"
			                                                 + ConnectionUtils.describeDevice(device) + " is 0", null);
		}

		// An unknown explorer is logged and the call returns normally, so the sender sees no
		// error.
		DiscoveryTransport transport = DiscoveryManager2.findExplorer(explorerId);
		if (transport == null) {
			com.bumptech.glide.e_2.v("DeviceManagerService",
			                         "Explorer with Id :" + explorerId + ", could not be found", null);
			return;
		}

		// Each lost record is reported separately, with the resolved transport and the reporting
		// device.
		Iterator iterator = lost.iterator();

		while (iterator.hasNext()) {
			ServiceInfo record = (ServiceInfo) iterator.next();
			this.manager.serviceLost(transport, record, device);
		}

	}

	@Override
	public final Object asBinder()
	{
		return this;
	}


	@Override
	public final void remoteServicesFound(DeviceInfo device, List discovered, String explorerId) throws ThriftException
	{
		if (discovered == null || explorerId == null || device == null) {
			throw new ThriftException("None of the arguments can be null");
		}

		if (discovered != null && discovered.isEmpty()) {
			com.bumptech.glide.e_2.t("DeviceManagerService", "Number of services advertised device :"
			                                                 + ConnectionUtils.describeDevice(device) + " is empty",
			                         null);
		}

		DiscoveryTransport explorer = DiscoveryManager2.findExplorer(explorerId);
		if (explorer == null) {
			com.bumptech.glide.e_2.v("DeviceManagerService",
			                         "Explorer with Id :" + explorerId + ", could not be found", null);
			return;
		}

		// The device is registered before any of its services, even when the list is empty. So a
		// device advertising zero services is still recorded.
		this.manager.onDeviceFound(explorer, device);
		Iterator iterator = discovered.iterator();

		while (iterator.hasNext()) {
			ServiceInfo record = (ServiceInfo) iterator.next();
			this.manager.serviceAdded(explorer, record, device);
		}

	}

	@Override
	public final DeviceServices exchangeDeviceServices(DeviceServices remoteDeviceServices, String explorerId) throws ThriftException
	{
		if (remoteDeviceServices != null && remoteDeviceServices.deviceInfo != null
		    && remoteDeviceServices.services != null) {
			// The remote device and services are queued as a DelegateTask under the named
			// executor. The reply below is built from local state and does not wait on that task's
			// outcome.
			ExecutorHolder.execute("DeviceManagerService_SvcExchng",
				                       new DelegateTask(this, remoteDeviceServices, explorerId, 10));
			// Same content as getDeviceServices: the local device with every registered service.
			return new DeviceServices(ConnectionUtils.getLocalDevice(),
			                          ServiceRuntime.getInstance().getRegistry().getAllServices());
		} else {
			throw new ThriftException(
					"Illegal Arguments. Device/Services cannot be null :" + remoteDeviceServices);
		}
	}
}
