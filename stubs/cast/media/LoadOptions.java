// Stand-in for Google Cast's MediaQueueData (R8-renamed into cast.media); no member is used.
package cast.media;

import android.os.Parcel;

public class LoadOptions extends safeparcel.BaseParcelable {
    /**
     * Writes nothing; the real MediaQueueData parcels its fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
