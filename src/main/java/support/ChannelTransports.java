/*
 * concat appends every part to one StringBuilder in its string form, so a null part shows up as
 * the text null. ensureType throws NullPointerException for a null value and otherwise does
 * nothing.
 */
package support;

/** String helpers of the runtime. */
public final class ChannelTransports {
    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** Fails when a required value is missing. */
    public static void ensureType(Object value) {
        if (value == null) {
            throw new NullPointerException("Required value missing");
        }
    }
}
