// Stand-in for Google Cast's RemoteMediaClient.MediaChannelResult (R8-renamed): a Status and the
// request's kind.
package castclient;

import com.google.android.gms.common.api.Status;

public class MediaClientResult implements api.ApiResult {
    public final Status status;
    public final int kind;

    public MediaClientResult(Status status, int kind) {
        this.status = status;
        this.kind = kind;
    }
}
