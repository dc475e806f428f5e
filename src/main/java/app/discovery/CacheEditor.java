/*
 * Edits one disk cache entry through its owning cache, and doubles as the result that
 * EndpointDiscoveryService's device filtering returns. For editing, cache and entry hold the
 * DiskCache and CacheEntry, and writtenFlags holds one flag per cache value. For filtering,
 * matched, entry (requested channels), writtenFlags (valid channels) and cache (valid channels
 * outside the changed routes) are set instead.
 */
package app.discovery;

import java.io.File;
import java.io.IOException;
import java.util.List;

import storage.CacheEntry;
import storage.DiskCache;

/** Editor for a disk cache entry; also used as the result of filtering a device for a search. */
public final class CacheEditor {

    public Object writtenFlags;
    public Object cache;
    public boolean matched;
    public Object entry;

    public CacheEditor() {
        this.matched = false;
    }

    public CacheEditor(DiskCache diskCache, CacheEntry cacheEntry) {
        this.cache = diskCache;
        this.entry = cacheEntry;
        // Entries already readable get no flag array; any other entry gets one flag per cache
        // value, sized by the cache's valueCount.
        this.writtenFlags = cacheEntry.readable ? null : new boolean[diskCache.valueCount];
    }

    public static boolean passes(CacheEditor editor) {
        return editor.matched && !((List) editor.writtenFlags).isEmpty();
    }

    public final void abort() throws IOException {
        DiskCache.completeEdit((DiskCache) this.cache, this, false);
    }

    public final File getFile() {
        // Locks the owning cache, so this check and the directory creation cannot interleave with
        // other code that synchronizes on that cache.
        synchronized ((DiskCache) this.cache) {
            CacheEntry cacheEntry = (CacheEntry) this.entry;
            // Only the entry's current editor may obtain its file; an editor that has been
            // replaced gets IllegalStateException.
            if (cacheEntry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // For an entry not yet readable, handing out the first dirty file marks value 0 as
            // written.
            if (!cacheEntry.readable) {
                ((boolean[]) this.writtenFlags)[0] = true;
            }
            File file = cacheEntry.dirtyFiles[0];
            ((DiskCache) this.cache).directory.mkdirs();
            return file;
        }
    }
}
