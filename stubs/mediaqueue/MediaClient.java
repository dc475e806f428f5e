// Stand-in for Google Cast's RemoteMediaClient (R8-renamed): its listeners, queue callbacks,
// pending requests and the current item of the last media status.
package mediaqueue;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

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

    /** A call that cannot be made without a media session: already failed. */
    public static BasePendingResult failedResult() {
        BasePendingResult result = new BasePendingResult(null);
        result.setResult(new Status(2100, "No media session"));
        return result;
    }

    /** Queues a request on its client until the receiver answers it. */
    public static void enqueue(FetchItemsRequest request) {
        ((MediaClient) request.c_2.get()).pendingRequests.put((long) ++requestCount, request);
    }
}
