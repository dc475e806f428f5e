// Stand-in for Glide's RequestManager (R8-renamed): starts image requests for a context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class m_2 {
    public final b_2 a;
    public final Context k;

    public m_2(b_2 glide, Context context) {
        this.a = glide;
        this.k = context;
    }

    /** load(resource id) */
    public l_2 l(int resId) {
        return new RequestBuilder(a, this, Drawable.class, k).A(resId);
    }
}
