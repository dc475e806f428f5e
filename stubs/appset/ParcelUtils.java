// Stand-in for Play services' binder parcel helper (R8-renamed): the flag written before a
// parcelable argument.
package appset;

public class ParcelUtils {
    public static final int initFlag = 1;
}
