// Stand-in for Glide's LocalUriFetcher (R8-renamed).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.DataSource;

/**
 * Ignores its arguments, unlike Glide's fetcher, which keeps resolver and uri.
 */
public class a_2 implements e_2 {
    public a_2(ContentResolver resolver, Uri uri, int kind) {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
