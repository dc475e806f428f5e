// Stand-in for a Play services SafeParcelable request (R8-renamed).
package apicall;

import android.os.Parcelable;

public abstract class RequestParcel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
