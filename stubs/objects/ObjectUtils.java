// Stand-in for androidx ObjectsCompat (R8-renamed).
package objects;

import java.util.Objects;

public class ObjectUtils {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object[] values) {
        return Objects.hash(values);
    }
}
