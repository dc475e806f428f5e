// Stand-in for Google Cast's MediaQueue (R8-renamed): the item ids of a receiver's queue, their
// positions, and the items fetched so far.
package mediaqueue;

import android.util.LruCache;
import android.util.SparseIntArray;

import androidx.appcompat.widget.y3_2;

import cast.media.QueueItem;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class MediaQueue {
    public final MediaClient client;
    public final y3_2 logger = new y3_2("MediaQueue");
    public List<Integer> itemIds = new ArrayList<>();
    public final SparseIntArray indexById = new SparseIntArray();
    public final LruCache<Integer, QueueItem> itemCache = new LruCache<>(20);
    public final ArrayList<Integer> pendingItemIds = new ArrayList<>();
    public final List<Object> listeners = new ArrayList<>();
    public long currentItemId;
    public boolean updating;
    /** set when the item ids must be fetched again */
    public boolean reloadPending;
    /** item ids waiting to be fetched, the fetch under way, and the receiver's media session */
    public final ArrayDeque<Integer> fetchQueue = new ArrayDeque<>();
    public BasePendingResult pendingRequest;
    public long sessionId;

    public MediaQueue(MediaClient client) {
        this.client = client;
    }

    public static void rebuildIndex(MediaQueue queue) {
        queue.indexById.clear();
        for (int i = 0; i < queue.itemIds.size(); i++) {
            queue.indexById.put(queue.itemIds.get(i), i);
        }
    }

    public long fetchCurrentItemId() {
        return client.currentItemId;
    }

    public void beginUpdate() {
        updating = true;
    }

    public void endUpdate() {
        updating = false;
    }

    public void reset() {
        itemIds = new ArrayList<>();
        indexById.clear();
        itemCache.evictAll();
        pendingItemIds.clear();
    }

    public void reload() {
        reset();
        reloadPending = true;
    }
}
