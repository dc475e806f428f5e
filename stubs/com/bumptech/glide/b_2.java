// Stand-in for Glide (R8-renamed com.bumptech.glide.Glide): hands out request managers.
package com.bumptech.glide;

import android.content.Context;

public class b_2 {
    /** Glide's bitmap pool: its AttributeStrategy, over a GroupedLinkedMap (MultiHolder kinds 20 and 21). */
    public static final app.wrapper.MultiHolder bitmapPool = new app.wrapper.MultiHolder(20);
    /** Glide's SafeKeyGenerator (MultiHolder kind 23): a model's SHA-256 key. */
    public static final app.wrapper.MultiHolder safeKeys = new app.wrapper.MultiHolder(23);
    /** What each view shows that was decoded for it: the model's safe key and the bitmap. */
    static final java.util.Map<android.widget.ImageView, Object[]> shown = new java.util.WeakHashMap<>();
    /** How many bitmaps the pool holds; past 20, the least recently used one is dropped. */
    static int pooled;

    /** with(context) */
    public static m_2 e(Context context) {
        // Builds a new Glide on every call, whereas Glide.with reuses one process-wide instance
        // and its cached request managers.
        return new RequestManager(new b_2(), context);
    }

    /** RequestManagerRetriever.get(context) */
    public RequestManager c(Context context) {
        return new RequestManager(this, context);
    }
}
