// Stand-in for Play services' AbstractSafeParcelable (R8-renamed).
package safeparcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
