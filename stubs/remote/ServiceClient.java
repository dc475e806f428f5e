// Stand-in for Play services' GmsClient (R8-renamed): service is the connected binder proxy.
package remote;

public class ServiceClient implements RemoteClient {
    public Object service;

    public Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected");
        }
        return service;
    }
}
