// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (R8-renamed): m builds a fetcher for an asset path.
package x3;

import android.content.res.AssetManager;

public interface a_2 {
    com.bumptech.glide.load.data.e_2 m(AssetManager assets, String path);
}
