// Stand-in for Glide's LruCache: keeps the most recently used entries, up to a count.
package util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Evicts silently by entry count here, while Glide's LruCache weighs entries by getSize and calls
 * onItemEvicted.
 */
public class LruCache extends LinkedHashMap<Object, Object> {
    private final long maxSize;

    public LruCache(long maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
