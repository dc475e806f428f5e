/*
 * Asks the owner player's channel to load, passing the pending call and options built from the
 * stored request id, a retry count of zero and no extras.
 */
package cast.media;

import org.json.JSONObject;

public final class SessionLoadRequest extends CastApiCall {
    public final RemotePlayer owner;
    public final long requestId;
    public final int retryCount;
    public final JSONObject extras;

    public SessionLoadRequest(
            RemotePlayer owner, api.ApiClient client, long requestId) {
        super(owner, client);
        this.owner = owner;
        this.requestId = requestId;
        this.retryCount = 0;
        this.extras = null;
    }

    @Override
    public final void execute(castcommon.CastClientImpl client) {
        owner.channel.load(getPendingCall(), new RequestOptions(
                requestId, retryCount, extras));
    }
}
