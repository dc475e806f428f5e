// Stand-in for Google Cast's RemoteMediaPlayer (R8-renamed into cast.media): its optional status
// and metadata listeners, the lock its calls run under, the message sender (slot) holding the
// client, and the media channel.
package cast.media;

import api.ApiClient;

import castcommon.CastClientImpl;

import channel.MediaChannel;

import org.json.JSONObject;

public class RemotePlayer {
    /** STATUS_SUCCEEDED */
    public static final int STATUS_CODE = 0;
    public StatusListener statusListener;
    public MetadataListener metadataListener;
    public final Object lock = new Object();
    public final MessageSender slot = new MessageSender(this);
    public final MediaChannel channel = new MediaChannel(slot, new CastMessageHandler(this));

    /** A media command (PLAY, PAUSE, SEEK, ...) with the fields of extra, as a call on client. */
    public CastApiCall command(ApiClient client, String type, JSONObject extra) {
        return new CastApiCall(this, client) {
            @Override
            public void execute(CastClientImpl castClient) {
                channel.send(getPendingCall(), type, extra == null ? new JSONObject() : extra);
            }
        };
    }
}
