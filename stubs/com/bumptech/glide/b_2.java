// Stand-in for Glide (R8-renamed com.bumptech.glide.Glide): hands out request managers.
package com.bumptech.glide;

import android.content.Context;

public class b_2 {
    /** with(context) */
    public static m_2 e(Context context) {
        return new RequestManager(new b_2(), context);
    }

    /** RequestManagerRetriever.get(context) */
    public RequestManager c(Context context) {
        return new RequestManager(this, context);
    }
}
