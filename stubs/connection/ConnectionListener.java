// Stand-in for Play services' ConnectionCallbacks as a client takes them (R8-renamed).
package connection;

public interface ConnectionListener extends ConnectionHandler {
}
