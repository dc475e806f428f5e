/*
 * Cancels the owner player's pending call through that player's channel whenever the API client
 * executes it.
 */
package cast.media;

public final class CancelRequest extends CastApiCall {
    public final RemotePlayer owner;

    public CancelRequest(RemotePlayer owner, api.ApiClient client) {
        super(owner, client);
        this.owner = owner;
    }

    @Override
    public final void execute(castcommon.CastClientImpl client) {
        owner.channel.cancel(getPendingCall());
    }
}
