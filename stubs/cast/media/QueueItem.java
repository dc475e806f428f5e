// Stand-in for Google Cast's MediaQueueItem (R8-renamed into cast.media): one item of a queue.
package cast.media;

import com.google.android.gms.cast.MediaInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueueItem {
    public MediaInfo media;
    public int itemId;
    public boolean autoplay;
    public double startTime;
    public double playbackDuration;
    public double preloadTime;
    public long[] activeTrackIds;
    public JSONObject customData;

    public QueueItem(MediaInfo media, int itemId, boolean autoplay, double startTime, double playbackDuration,
            double preloadTime, long[] activeTrackIds, JSONObject customData) {
        this.media = media;
        this.itemId = itemId;
        this.autoplay = autoplay;
        this.startTime = startTime;
        this.playbackDuration = playbackDuration;
        this.preloadTime = preloadTime;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
    }

    public QueueItem(JSONObject json) throws JSONException {
        this(new MediaInfo(json.getJSONObject("media")), json.optInt("itemId", 0), json.optBoolean("autoplay", true),
                json.optDouble("startTime", Double.NaN), json.optDouble("playbackDuration", Double.POSITIVE_INFINITY),
                json.optDouble("preloadTime", 0), null, json.optJSONObject("customData"));
        JSONArray tracks = json.optJSONArray("activeTrackIds");
        if (tracks != null) {
            activeTrackIds = new long[tracks.length()];
            for (int i = 0; i < activeTrackIds.length; i++) {
                activeTrackIds[i] = tracks.getLong(i);
            }
        }
    }
}
