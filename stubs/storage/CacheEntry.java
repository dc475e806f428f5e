// Stands in for Glide's DiskLruCache.Entry (R8-renamed) as CacheEditor uses it.
package storage;

import java.io.File;

public class CacheEntry {
    public boolean readable;
    public Object currentEditor;
    public File[] dirtyFiles;
}
