// Stand-in for Glide's AssetPathFetcher (R8-renamed): opens path from the assets when asked.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class k_2 implements e_2 {
    public final AssetManager assets;
    public final String path;

    public k_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
    }
}
