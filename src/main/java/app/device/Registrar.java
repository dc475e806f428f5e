/*
 * Declares the registrar's contract in one interface. List results are raw ArrayList or List, so
 * callers must cast their elements.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import rpc.ThriftException;

/**
 * The registrar's service interface: it registers services and callbacks, holds their listeners,
 * answers what devices and services are known, and drives discoverability and searches.
 */
public interface Registrar
{

    /**
     * Only the methods that declare ThriftException expose it as a checked exception. The others
     * can fail only with unchecked ones.
     */
    void removeListener(DeviceCallback callback);
    ArrayList getAllDevices();
    ArrayList listDevices();
    /**
     * Parameters: the app id the callback's name is built from, its channel id, and the callback
     * service's access level, version and security.
     */
    DeviceCallback registerCallback(String appId, String channelId, int securityLevel, short version, int security);
    DeviceRequest getConnectionInfo(String uuid) throws ThriftException;
    ArrayList getAllServices();
    DeviceRequest getExplorerConnectionInfo(String uuid) throws ThriftException;
    String getAppId(String serviceId) throws ThriftException;
    DeviceInfo getDevice(String uuid) throws ThriftException;
    ArrayList getDevices(DeviceQuery query);
    void deregisterService(ServiceInfo description);
    void removeCallbacksForApp(String appId);
    void addListener(DeviceCallback callback);
    ArrayList findServiceOnDevice(DeviceQuery query) throws ThriftException;
    void verifyDevices(List devices);
    ArrayList getExplorerIds();
    /**
     * Takes the description and its channels and returns a ServiceInfo. deregisterService takes a
     * description back.
     */
    ServiceInfo registerService(ServiceInfo description, List channels) throws ThriftException;
    void setDiscoverable(int mode, List explorers, boolean discoverable) throws ThriftException;
    void flush();
    List getServices(DeviceInfo device);
    void deregisterCallback(DeviceCallback callback);
    /**
     * Takes a single exporter, while associateDataExporter also takes the providers list.
     */
    void removeDataExporter(ServiceInfo exporter);
    /**
     * Takes an ArrayList where the search calls take a List, so a plain List must be copied into
     * an ArrayList before the call.
     */
    void cancelSearch(ArrayList explorers) throws ThriftException;
    void searchSameAccount(ServiceInfo description, List explorers) throws ThriftException;
    void associateDataExporter(ServiceInfo exporter, List providers);
    void searchAll(ServiceInfo description, List explorers, boolean sameAccount) throws ThriftException;
}
