// Stand-in for Glide's AssetUriLoader (R8-renamed).
package x3;

import android.content.res.AssetManager;

public class b_2 implements t_2 {
    /**
     * Both arguments are dropped here, while Glide's AssetUriLoader keeps them to build fetchers.
     */
    public b_2(AssetManager assets, a_2 factory) {
    }
}
