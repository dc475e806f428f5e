// Stand-in for Play services' GmsClient (R8-renamed): service is the connected binder proxy.
package remote;

import android.os.DeadObjectException;

public class ServiceClient implements RemoteClient {
    public Object service;

    public Object getService() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }
}
