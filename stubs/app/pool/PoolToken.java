// Stand-in for Glide's pooled key (Poolable, R8-renamed).
package app.pool;

public interface PoolToken {
}
