// Stand-in for Google Cast's RemoteMediaClient listener (R8-renamed): media status and queue news.
package castcommon;

import java.util.ArrayList;

import cast.media.QueueItem;

public interface MessageCallback {
    void onStatusUpdated();

    void onMetadataUpdated();

    void onQueueStatusUpdated();

    void onPreloadStatusUpdated();

    void onSendingRemoteMediaRequest();

    void onAdBreakStatusUpdated();

    void onQueueItemIdsReceived(int[] itemIds);

    void onQueueItemsInserted(int[] itemIds, int insertBeforeId);

    void onQueueItemsUpdated(QueueItem[] items);

    void onQueueItemsChanged(int[] itemIds);

    void onQueueItemsRemoved(int[] itemIds);

    void onQueueItemsReordered(ArrayList newItemIds, ArrayList reorderedItemIds, int insertBeforeId);

    void onQueueInvalidated();
}
