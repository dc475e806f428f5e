// Stand-in for Glide's pooled key (Poolable, R8-renamed): offer returns it to its pool.
package app.pool;

public interface PoolToken {
    /** Hands the token back to its pool. */
    void offer();
}
