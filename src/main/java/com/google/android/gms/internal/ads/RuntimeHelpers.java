/*
 * Small static helpers that share no state.
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;

/** String and map helpers of the runtime. */
public final class RuntimeHelpers {
    /**
     * Appends the number's decimal text, so concat("port", 8) gives "port8".
     */
    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    /** Fails when a required service is missing. */
    public static void requireService(Object value) {
        // The NullPointerException carries the same fixed message whichever service is missing.
        if (value == null) {
            throw new NullPointerException("Required service missing");
        }
    }

    /**
     * Each call builds a new, mutable map holding the one entry.
     */
    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
