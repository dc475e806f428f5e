// Stand-in for Play services' RemoteCall (R8-renamed): a call made on a connected client, which
// completes its task source.
package remote;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(RemoteClient client, Object source) throws RemoteException;
}
