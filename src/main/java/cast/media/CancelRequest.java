package cast.media;

public final class CancelRequest extends CastApiCall {
    public final MessageSender owner;

    public CancelRequest(MessageSender owner, api.ApiClient client) {
        super(owner, client);
        this.owner = owner;
    }

    @Override
    public final void execute(channel.CastClient client) {
        // No request id is passed with the cancel.
        owner.channel.cancel(getPendingCall());
    }
}
