/*
 * Sends namespaced string messages through the assigned ApiClient and numbers requests with a
 * per-instance counter. Each send's outcome goes to a ResultCallback bound to the caller's request
 * id.
 */
package cast.media;

import api.ApiClient;

import castrequest.MessageChannel;

public final class MessageSender implements MessageChannel {
    public ApiClient apiClient;

    public final RemotePlayer player;
    public long requestId;

    public MessageSender(RemotePlayer player) {
        this.player = player;
        this.requestId = 0L;
    }

    @Override
    public final long nextRequestId() {
        // The counter starts at 0, so the first call returns 1, the next 2, and so on.
        long next = this.requestId + 1L;
        this.requestId = next;
        return next;
    }

    @Override
    public final void sendMessage(String namespace, String message, long id) {
        ApiClient client = this.apiClient;
        // apiClient must be assigned before any send; until then every call fails here.
        if (client == null) {
            throw new IllegalStateException("No GoogleApiClient available");
        }
        CastServices.messageApi.getClass();
        client.execute(new SendMessageCall(client, namespace, message)).setCallback(new ResultCallback(this, id));
    }
}
