/*
 * Declares the DeviceManager calls a device answers: reports of remote services found or lost by
 * an explorer named by sid, lookups of this device's services and user, and registration of user
 * listeners. Only the found, lost and exchangeDeviceServices calls declare ThriftException, so
 * callers of the other calls need no checked handling.
 */
package app.device;

import rpc.ThriftException;

import java.util.List;

/**
 * Methods declaring ThriftException are implemented without the catch-and-rethrow wrapper. The
 * others still let any exception through, undeclared.
 */
public interface DeviceManagerIface {

    void remoteServicesFound(DeviceInfo deviceInfo, List<ServiceInfo> services, String sid) throws ThriftException;

    UserInfo getCurrentUserInfo(boolean flag);

    void remoteServicesLost(DeviceInfo deviceInfo, List<ServiceInfo> services, String sid) throws ThriftException;

    DeviceServices getDeviceServices();

    DeviceServices getDeviceServicesBySid(String sid);

    DeviceServices exchangeDeviceServices(DeviceServices oldServices, String sid) throws ThriftException;

    DeviceCallback getDataExporterFor(String serviceName);

    ServiceInfo getLocalService(String serviceName);

    DeviceInfo getFullDeviceInfo();

    void registerUserListener(DeviceCallback deviceCallback, boolean flag);

    void deregisterUserListener(DeviceCallback deviceCallback);
}
