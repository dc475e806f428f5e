// Stand-in for the null check R8 left where a cast was (R8-renamed).
package support;

import java.util.Objects;

public class Casts {
    public static void check(Object value) {
        Objects.requireNonNull(value);
    }
}
