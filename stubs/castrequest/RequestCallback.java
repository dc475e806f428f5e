// Stand-in for Google Cast's media request callback (R8-renamed): told how a request ended.
package castrequest;

public interface RequestCallback {
    void onRequestCompleted(long requestId, RequestPayload payload, int statusCode);

    void onRequestReplaced(long requestId);
}
