// Stand-in for Glide's LocalUriFetcher (R8-renamed): opens uri through the resolver when asked.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class a_2 implements e_2 {
    public final ContentResolver resolver;
    public final Uri uri;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
