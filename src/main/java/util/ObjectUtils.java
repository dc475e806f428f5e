/*
 * Equality that accepts nulls: two nulls are equal, a null and a non-null are not, and otherwise
 * a's equals method decides.
 */
package util;

public final class ObjectUtils {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
