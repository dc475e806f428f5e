// Stand-in for Google Cast's RemoteMediaClient (R8-renamed): its listeners, queue callbacks,
// pending requests and the current item of the last media status.
package mediaqueue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaClient {
    public static int requestCount;
    public final CopyOnWriteArrayList<ClientListener> listeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<QueueCallback> queueCallbacks = new CopyOnWriteArrayList<>();
    public final Map<Long, Object> pendingRequests = new ConcurrentHashMap<>();
    public long currentItemId;
    public boolean session;

    public boolean hasSession() {
        return session;
    }
}
