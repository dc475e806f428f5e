// Stand-in for Play services' SafeParcelWriter (R8-renamed): the default writeToParcel flags.
package parcelutil;

public class ParcelCodec {
    public static final int DEFAULT_FLAGS = 0;
}
