// Stand-in for Glide's AssetUriLoader (R8-renamed): loads file:///android_asset/ URIs through the factory.
package x3;

import android.content.res.AssetManager;

public class b_2 implements t_2 {
    public final AssetManager assets;
    public final a_2 factory;

    public b_2(AssetManager assets, a_2 factory) {
        this.assets = assets;
        this.factory = factory;
    }
}
