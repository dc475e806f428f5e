// Stand-in for Glide's DiskCacheStrategy (R8-renamed); a is NONE.
package t3;

import com.bumptech.glide.load.DataSource;

import engine.CachePolicy;

public class q_2 extends CachePolicy {
    public static final q_2 a = new q_2();

    @Override
    public boolean isDataCacheable(DataSource source) {
        return false;
    }
}
