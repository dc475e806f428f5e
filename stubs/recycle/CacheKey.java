// Stand-in for Glide's Poolable as GroupedLinkedMap's keys are: offer hands the key back to its pool.
package recycle;

import app.pool.PoolToken;

public interface CacheKey extends PoolToken {
}
