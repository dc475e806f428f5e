// Stand-in for Google Cast's MediaInfo: the content id and type of a media item.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfo implements Parcelable {
    public final String contentId;
    public final String contentType;

    public MediaInfo(JSONObject json) throws JSONException {
        this(json.getString("contentId"), json.optString("contentType", null));
    }

    public MediaInfo(String contentId, String contentType) {
        this.contentId = contentId;
        this.contentType = contentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only id and type are parcelled, unlike Cast's MediaInfo, which parcels all its fields.
        parcel.writeString(contentId);
        parcel.writeString(contentType);
    }
}
