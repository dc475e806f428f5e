// Stand-in for Google Cast's RemoteMediaClient.Listener (R8-renamed).
package mediaqueue;

public interface ClientListener {
}
