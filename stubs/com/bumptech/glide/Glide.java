// Stand-in for Glide's Glide class as the cast screen calls it: c(context) gives the request-manager source.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    /** getRetriever(context) */
    public static b_2 c(Context context) {
        // Builds a new object on every call, whereas Glide keeps one shared retriever.
        return new b_2();
    }
}
