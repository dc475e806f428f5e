// Stand-in for Glide's MultiModelLoaderFactory: builds model loaders, with the pool of throwable lists they share.
package model;

import pools.ObjectPool;

public class LoadRequestHolder {
    public final ObjectPool throwableListPool;

    public LoadRequestHolder(ObjectPool throwableListPool) {
        this.throwableListPool = throwableListPool;
    }
}
