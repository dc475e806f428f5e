/*
 * Runs one of two delayed jobs, chosen by mode, on a java.util.Timer thread. Mode 0 ends the
 * endpoint searches still in progress: it completes them directly when no explorer is refreshing,
 * and otherwise asks the registrar to cancel the remaining explorers. Any other mode sends the
 * item ids waiting in a media queue as one fetch request and records that request as the queue's
 * pending one.
 */
package app.discovery;

import com.google.android.gms.common.api.internal.BasePendingResult;

import mediaqueue.FetchItemsRequest;
import mediaqueue.MediaClient;
import mediaqueue.MediaQueue;
import mediaqueue.QueueResultListener;

import rpc.ThriftException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.TimerTask;

/** Timer task that completes pending endpoint searches, or fetches queued media items. */
public final class SearchTimerTask extends TimerTask {
    public int mode;
    public final Object target;


    /**
     * Mode 0 is what scheduleSearchComplete uses.
     */
    public SearchTimerTask(EndpointDiscoveryService endpointDiscoveryService) {
        this(0, endpointDiscoveryService);
    }

    public SearchTimerTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                EndpointDiscoveryService endpointDiscoveryService = (EndpointDiscoveryService) this.target;
                // Holding the service's refreshingExplorerIds lock keeps new explorer ids from
                // being added while this decides between completing and cancelling.
                synchronized (endpointDiscoveryService.refreshingExplorerIds) {
                    try {
                        com.bumptech.glide.e_2.t("EndpointDiscoveryService", String.format("Complete search for: %s", endpointDiscoveryService.refreshingExplorerIds), null);
                        if (endpointDiscoveryService.refreshingExplorerIds.isEmpty()) {
                            endpointDiscoveryService.onSearchComplete(null);
                        } else {
                            // Cancels a copy of the remaining ids, so the service can change its
                            // own list while the registrar works.
                            endpointDiscoveryService.registrar.cancelSearch(new ArrayList(endpointDiscoveryService.refreshingExplorerIds));
                        }
                    } catch (ThriftException e) {
                        // If cancelling fails, every explorer is treated as done: the list is
                        // cleared and all waiting requests are completed.
                        com.bumptech.glide.e_2.v("EndpointDiscoveryService", "Exception in canceling searches", e);
                        endpointDiscoveryService.refreshingExplorerIds.clear();
                        endpointDiscoveryService.onSearchComplete(null);
                    }
                }
                return;
            default:
                MediaQueue queue = (MediaQueue) this.target;
                // Fetches only when ids are queued, no request is pending, and the session id is
                // not 0; otherwise this run does nothing.
                if (!queue.fetchQueue.isEmpty() && queue.pendingRequest == null && queue.sessionId != 0) {
                    ArrayDeque arrayDeque = queue.fetchQueue;
                    int[] itemIds = castcommon.CastUtils.toIntArray(arrayDeque);
                    MediaClient client = queue.client;
                    com.bumptech.glide.d_2.j("Must be called from the main thread.");
                    BasePendingResult result;
                    if (!client.hasSession()) {
                        // Without a session, a failed result is recorded instead, so the queue
                        // still gets a pending request and a listener.
                        result = MediaClient.failedResult();
                    } else {
                        FetchItemsRequest request = new FetchItemsRequest(client, itemIds);
                        MediaClient.enqueue(request);
                        result = request;
                    }
                    // Set before the listener is attached, so a later run sees the pending request
                    // and does not send another fetch.
                    queue.pendingRequest = result;
                    result.a(new QueueResultListener(queue, 1));
                    // The queued ids are cleared whether the request was sent or failed at once.
                    arrayDeque.clear();
                    return;
                }
                return;
        }
    }
}
