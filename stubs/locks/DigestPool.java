// Stand-in for Glide's DiskCacheWriteLocker.WriteLockPool: the released write locks kept for reuse.
package locks;

import java.util.ArrayDeque;
import java.util.Queue;

public class DigestPool {
    public final Queue<LockEntry> queue = new ArrayDeque<>();

    /**
     * The size is ignored and nothing bounds the queue, while Glide's pool keeps at most ten
     * locks.
     */
    public DigestPool(int unused) {
    }
}
