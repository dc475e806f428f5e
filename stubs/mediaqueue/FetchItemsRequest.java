// Stand-in for Google Cast's request for queue items by id, answered by the receiver.
package mediaqueue;

import com.google.android.gms.common.api.internal.BasePendingResult;

public class FetchItemsRequest extends BasePendingResult {
    public final int[] itemIds;

    public FetchItemsRequest(MediaClient client, int[] itemIds) {
        super(client);
        this.itemIds = itemIds;
    }
}
