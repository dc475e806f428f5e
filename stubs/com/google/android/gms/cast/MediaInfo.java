// Stand-in for Google Cast's MediaInfo: the content id and type of a media item.
package com.google.android.gms.cast;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfo {
    public final String contentId;
    public final String contentType;

    public MediaInfo(JSONObject json) throws JSONException {
        contentId = json.getString("contentId");
        contentType = json.optString("contentType", null);
    }
}
