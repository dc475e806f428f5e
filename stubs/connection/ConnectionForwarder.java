// Stand-in for Play services' connection-failure forwarder (R8-renamed): it hands each failure to
// its target.
package connection;

import results.ConnectionFailure;

public class ConnectionForwarder implements ConnectionFailedListener {
    public final ConnectionFailedListener target;

    public ConnectionForwarder(ConnectionFailedListener target) {
        this.target = target;
    }

    @Override
    public void onConnectionFailed(ConnectionFailure failure) {
        target.onConnectionFailed(failure);
    }
}
