// Stand-in for Glide's DiskCacheStrategy: whether fetched data goes to the disk cache.
package engine;

import com.bumptech.glide.load.DataSource;

public abstract class CachePolicy {
    public abstract boolean isDataCacheable(DataSource source);
}
