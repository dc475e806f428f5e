/*
 * Clamps an int into a range: clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0.
 */
package app.device;

/** Math helpers. */
public final class MathUtils {
    /** value held within [min, max]. */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
