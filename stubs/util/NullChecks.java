// Stand-in for Play services' Preconditions (R8-renamed).
package util;

public class NullChecks {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
