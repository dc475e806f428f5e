// Stand-in for Glide's BitmapResource: a bitmap and the pool it goes back to.
package bitmap;

import android.graphics.Bitmap;

import engine.ResourceWrapper;
import recycle.BitmapReleaser;

public class BitmapResource implements ResourceWrapper {
    private final Bitmap bitmap;
    /**
     * Unlike Glide's BitmapResource, nothing here returns the bitmap to this pool.
     */
    private final BitmapReleaser pool;

    public BitmapResource(Bitmap bitmap, BitmapReleaser pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    @Override
    public Object get() {
        return bitmap;
    }
}
