// Stand-in for Play services' Api.AnyClient (R8-renamed).
package remote;

public interface RemoteClient {
}
