// Stand-in for androidx's Pools.Pool as Glide's FactoryPools.threadSafe builds it: a bounded, synchronized
// pool that creates what it lacks with its factory.
package pools;

import java.util.ArrayDeque;

import services.PlatformServices;

public class ObjectPool {
    private final ArrayDeque<Object> pool = new ArrayDeque<>();
    private final int maxSize;
    private final PlatformServices factory;

    public ObjectPool(int maxSize, PlatformServices factory) {
        this.maxSize = maxSize;
        this.factory = factory;
    }

    public synchronized Object acquire() {
        Object pooled = pool.poll();
        return pooled != null ? pooled : factory.create();
    }

    /**
     * The object is kept as given, while Glide's factory pool resets each object on release.
     */
    public synchronized void release(Object instance) {
        if (pool.size() < maxSize) {
            pool.offer(instance);
        }
    }
}
