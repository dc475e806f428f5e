// Stand-in for Glide's RequestBuilder under its own name (CastActivity).
package com.bumptech.glide;

import android.content.Context;

public class RequestBuilder extends l_2 {
    public RequestBuilder(b_2 glide, m_2 requests, Class<?> type, Context context) {
        super(glide, requests, type, context);
    }
}
