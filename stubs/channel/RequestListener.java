// Stand-in for Google Cast's request tracker (R8-renamed): waits for the reply to one request id
// and hands it to the request's callback.
package channel;

import castrequest.RequestCallback;
import castrequest.RequestPayload;

public class RequestListener {
    public final long requestId;
    public final RequestCallback callback;

    public RequestListener(long requestId, RequestCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
    }

    public void onRequestCompleted(long id, RequestPayload payload, int statusCode) {
        if (id == requestId) {
            callback.onRequestCompleted(id, payload, statusCode);
        }
    }
}
