// Stand-in for Google Cast's media channel (R8-renamed): turns media requests into messages on the
// media namespace, matches the receiver's replies to them by request id, and keeps the last media
// status.
package channel;

import cast.media.MediaLoadRequestData;
import cast.media.RequestOptions;

import castrequest.MessageChannel;
import castrequest.RequestCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaChannel {
    public static final String NAMESPACE = "urn:x-cast:com.google.cast.media";
    public final MessageChannel sender;
    public final MediaChannelListener listener;
    public final List<RequestListener> listeners = new CopyOnWriteArrayList<>();
    /** Load requests prepared by the caller, by the request id a SessionLoadRequest names. */
    public final Map<Long, MediaLoadRequestData> requests = new ConcurrentHashMap<>();
    public JSONObject status = new JSONObject();

    public MediaChannel(MessageChannel sender, MediaChannelListener listener) {
        this.sender = sender;
        this.listener = listener;
    }

    public void load(RequestCallback callback, RequestOptions options) {
        MediaLoadRequestData data = requests.remove(options.requestId);
        try {
            JSONObject media = new JSONObject().put("contentId", data.mediaInfo.contentId)
                    .put("contentType", data.mediaInfo.contentType).put("customData", data.customData);
            send(callback, "LOAD", new JSONObject().put("media", media).put("autoplay", data.autoplay)
                    .put("currentTime", data.currentTime / 1000.0).put("customData", options.extras));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void cancel(RequestCallback callback) {
        send(callback, "STOP", new JSONObject());
    }

    public void send(RequestCallback callback, String type, JSONObject message) {
        long id = sender.nextRequestId();
        try {
            message.put("type", type).put("requestId", id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listeners.add(new RequestListener(id, callback));
        sender.sendMessage(NAMESPACE, message.toString(), id);
    }

    /** A message from the receiver: a media status is kept and completes the request it answers. */
    public void onMessage(String data) {
        JSONObject message;
        try {
            message = new JSONObject(data);
        } catch (JSONException e) {
            return;
        }
        long id = message.optLong("requestId");
        // Every reply that is not a MEDIA_STATUS ends its request with this one code, whatever
        // error type the receiver sent, whereas Google Cast's channel reads that type.
        int statusCode = 2100;
        if ("MEDIA_STATUS".equals(message.optString("type"))) {
            status = message;
            statusCode = 0;
            listener.onStatusUpdated();
        }
        for (RequestListener tracker : listeners) {
            tracker.onRequestCompleted(id, null, statusCode);
        }
        listeners.removeIf(tracker -> tracker.requestId == id);
    }
}
