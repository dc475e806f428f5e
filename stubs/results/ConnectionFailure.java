// Stand-in for Play services' ConnectionResult (R8-renamed): why a connection failed.
package results;

public class ConnectionFailure {
    public final int errorCode;

    public ConnectionFailure(int errorCode) {
        this.errorCode = errorCode;
    }
}
