// Stand-in for Play services' OnConnectionFailedListener (R8-renamed).
package connection;

import results.ConnectionFailure;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionFailure failure);
}
