// Stand-in for Glide's AssetPathFetcher (R8-renamed).
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import com.bumptech.glide.load.DataSource;

/**
 * Ignores its arguments, unlike Glide's fetcher, which keeps assets and path.
 */
public class k_2 implements e_2 {
    public k_2(AssetManager assets, String path, int kind) {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
