// Stand-in for Google Cast's RemoteMediaClient request result (R8-renamed): a Status.
package castclient;

import com.google.android.gms.common.api.Status;

public class RequestStatusResult implements api.ApiResult {
    public final Status status;

    public RequestStatusResult(Status status) {
        this.status = status;
    }
}
