// Stand-in for Google Cast's request options (R8-renamed into cast.media): which prepared request,
// its retry count and extra fields.
package cast.media;

import org.json.JSONObject;

public class RequestOptions {
    public final long requestId;
    public final int retryCount;
    public final JSONObject extras;

    public RequestOptions(long requestId, int retryCount, JSONObject extras) {
        this.requestId = requestId;
        this.retryCount = retryCount;
        this.extras = extras;
    }
}
