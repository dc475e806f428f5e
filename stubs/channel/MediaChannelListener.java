// Stand-in for Google Cast's media channel listener (R8-renamed): status and queue news of the
// channel.
package channel;

import java.util.ArrayList;

import cast.media.QueueItem;

public interface MediaChannelListener {
    void onSendingRequest();

    void onStatusUpdated();

    void onMetadataUpdated();

    void onQueueStatusUpdated();

    void onPreloadStatusUpdated();

    void onAdBreakStatusUpdated();

    void onItemIdsReceived(int[] itemIds);

    void onItemsInserted(int[] itemIds, int insertBeforeId);

    void onItemsReceived(QueueItem[] items);

    void onItemsUpdated(int[] itemIds);

    void onItemsRemoved(int[] itemIds);

    void onItemsReordered(ArrayList newItemIds, ArrayList reorderedItemIds, int insertBeforeId);

    void onQueueReloaded();
}
