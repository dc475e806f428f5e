// Stand-in for Google Cast's MediaQueue result callback: kind 1 ends the item fetch under way.
package mediaqueue;

import api.ApiResult;
import api.ResultHandler;

public class QueueResultListener implements ResultHandler {
    public final MediaQueue queue;
    public final int kind;

    public QueueResultListener(MediaQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public void onResult(ApiResult result) {
        queue.pendingRequest = null;
    }
}
