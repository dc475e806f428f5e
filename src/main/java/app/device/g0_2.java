package app.device;

/** Math helpers. */
public final class g0_2 {
    /** value held within [min, max]. */
    public static int g(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
