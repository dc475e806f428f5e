package com.bumptech.glide;

import android.util.Log;

/** The runtime's logger; t writes at debug level. */
public final class e_2 {
    public static void t(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }
}
