// Stands in for Glide's DiskLruCache (R8-renamed) as CacheEditor uses it: value count, directory, completing an edit.
package storage;

import java.io.File;
import java.io.IOException;

public class DiskCache {
    public int valueCount;
    public File directory;

    /**
     * Does nothing here, while Glide's completeEdit commits or deletes the dirty files and
     * journals the outcome.
     */
    public static void completeEdit(DiskCache cache, app.discovery.CacheEditor editor, boolean success) throws IOException {
    }
}
