// Stand-in for Glide's RequestManager under its own name (CastActivity).
package com.bumptech.glide;

import android.content.Context;

public class RequestManager extends m_2 {
    public RequestManager(b_2 glide, Context context) {
        super(glide, context);
    }
}
