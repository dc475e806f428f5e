// Stand-in for Play services' ConnectionCallbacks (R8-renamed): the client connected or lost.
package connection;

import android.os.Bundle;

public interface ConnectionHandler {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int cause);
}
