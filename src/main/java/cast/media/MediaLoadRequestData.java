/*
 * Holds the parameters of a media load request in final fields and writes them to a Parcel as
 * numbered fields. equals and hashCode cover all twelve fields, with customData compared through
 * JsonCompare but hashed by its string form, and activeTrackIds compared and hashed by content.
 * writeToParcel first turns customData into jsonString and then writes fields 2 to 13 in
 * constructor order between a start call and a closing call that receives the start's position.
 * Field 4 is written only when autoplay is set.
 */
package cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.y3_2;

import com.google.android.gms.cast.MediaInfo;

import java.util.Arrays;

import org.json.JSONObject;

public final class MediaLoadRequestData extends safeparcel.BaseParcelable {
    public static final y3_2 LOG = new y3_2("MediaLoadRequestData");
    public static final Parcelable.Creator<MediaLoadRequestData> CREATOR = new ParcelableCreator(0);
    // JSON form of customData, refreshed on each writeToParcel
    public String jsonString;

    public final MediaInfo mediaInfo;

    public final LoadOptions loadOptions;

    public final Boolean autoplay;

    public final long currentTime;

    public final double playbackRate;

    public final long[] activeTrackIds;

    public final JSONObject customData;

    public final String entity;

    public final String credentials;

    public final String credentialsType;

    public final String atvCredentials;

    public final long requestId;

    /**
     * Arguments are stored as given, so the caller's array and JSON object are shared, and
     * changing them later changes equals, hashCode and what gets written.
     */
    public MediaLoadRequestData(
            MediaInfo mediaInfo,
            LoadOptions loadOptions,
            Boolean autoplay,
            long currentTime,
            double playbackRate,
            long[] activeTrackIds,
            JSONObject customData,
            String entity,
            String credentials,
            String credentialsType,
            String atvCredentials,
            long requestId
            ) {
        this.mediaInfo = mediaInfo;
        this.loadOptions = loadOptions;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
        this.playbackRate = playbackRate;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
        this.entity = entity;
        this.credentials = credentials;
        this.credentialsType = credentialsType;
        this.atvCredentials = atvCredentials;
        this.requestId = requestId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaLoadRequestData)) {
            return false;
        }

        MediaLoadRequestData other = (MediaLoadRequestData) obj;
        // Doubles are compared with ==, so a request whose playbackRate is NaN equals only itself,
        // through the identity check above.
        return json.JsonCompare.equal(this.customData, other.customData) &&
                com.bumptech.glide.d_2.P(mediaInfo, other.mediaInfo) &&
                com.bumptech.glide.d_2.P(loadOptions, other.loadOptions) &&
                com.bumptech.glide.d_2.P(autoplay, other.autoplay) &&
                currentTime == other.currentTime &&
                playbackRate == other.playbackRate &&
                Arrays.equals(activeTrackIds, other.activeTrackIds) &&
                com.bumptech.glide.d_2.P(entity, other.entity) &&
                com.bumptech.glide.d_2.P(credentials, other.credentials) &&
                com.bumptech.glide.d_2.P(credentialsType, other.credentialsType) &&
                com.bumptech.glide.d_2.P(atvCredentials, other.atvCredentials) &&
                requestId == other.requestId;
    }

    @Override
    public final int hashCode() {
        // customData is hashed through its string form, activeTrackIds by content. The primitive
        // fields are boxed into the array.
        return Arrays.hashCode(
                new Object[] {mediaInfo,
                        loadOptions,
                        autoplay,
                        currentTime,
                        playbackRate,
                        Arrays.hashCode(activeTrackIds),
                        String.valueOf(customData),
                        entity,
                        credentials,
                        credentialsType,
                        atvCredentials,
                        requestId});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Must run before field 8 is written, since jsonString is what goes into the parcel; a
        // null customData leaves it null.
        jsonString = (customData == null) ? null :
                customData.toString();
        // The position returned here is handed to the closing call once every field has been
        // written.
        int start = com.bumptech.glide.d_2.m0(parcel, 20293);
        com.bumptech.glide.d_2.f0(parcel, 2, this.mediaInfo, flags);
        com.bumptech.glide.d_2.f0(parcel, 3, this.loadOptions, flags);
        // A null autoplay writes nothing for field 4, so absence stays distinct from false.
        if (autoplay != null) {
            // header of field 4 with a size of 4 bytes
            parcel.writeInt(262148);
            parcel.writeInt(autoplay ? 1 : 0);
        }
        com.bumptech.glide.d_2.d0(parcel, 5, this.currentTime);
        com.bumptech.glide.d_2.Y(parcel, 6, this.playbackRate);
        com.bumptech.glide.d_2.e0(parcel, 7, this.activeTrackIds);
        com.bumptech.glide.d_2.g0(parcel, 8, jsonString);
        com.bumptech.glide.d_2.g0(parcel, 9, this.entity);
        com.bumptech.glide.d_2.g0(parcel, 10, this.credentials);
        com.bumptech.glide.d_2.g0(parcel, 11, this.credentialsType);
        com.bumptech.glide.d_2.g0(parcel, 12, this.atvCredentials);
        com.bumptech.glide.d_2.d0(parcel, 13, this.requestId);
        com.bumptech.glide.d_2.C0(parcel, start);
    }
}
