// Stand-in for Google Cast's RemoteMediaClient pending result (R8-renamed).
package castclient;

import com.google.android.gms.common.api.internal.BasePendingResult;

public class MediaClientPendingResult extends BasePendingResult {
    public MediaClientPendingResult(Object client) {
        super(client);
    }
}
