package com.google.android.gms.internal.ads;

import java.util.HashMap;

/** String and map helpers of the runtime. */
public final class ia1 {
    public static String i(String prefix, int value) {
        return prefix + value;
    }

    /** Fails when a required service is missing. */
    public static void x(Object value) {
        if (value == null) {
            throw new NullPointerException("Required service missing");
        }
    }

    public static HashMap<String, String> n(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
