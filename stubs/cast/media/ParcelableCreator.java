// Stand-in for Google Cast's SafeParcelable creators (R8-renamed into cast.media), kind 0 for
// MediaLoadRequestData; requests are only written here, never read back.
package cast.media;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        throw new UnsupportedOperationException("MediaLoadRequestData is not read from a parcel");
    }

    @Override
    public Object[] newArray(int size) {
        // kind is ignored: every kind gets a MediaLoadRequestData array.
        return new MediaLoadRequestData[size];
    }
}
