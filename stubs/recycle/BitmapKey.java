// Stand-in for Glide's AttributeStrategy.Key: a bitmap's size and config, pooled in its KeyPool.
package recycle;

import android.graphics.Bitmap;

import java.util.Objects;

public class BitmapKey implements CacheKey {
    private final KeyPool pool;
    public int width;
    public int height;
    public Bitmap.Config config;

    public BitmapKey(KeyPool pool) {
        this.pool = pool;
    }

    @Override
    public void offer() {
        pool.releaseToken(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BitmapKey && ((BitmapKey) o).width == width && ((BitmapKey) o).height == height && ((BitmapKey) o).config == config;
    }

    @Override
    public int hashCode() {
        // Objects.hash yields 29791 (31 cubed) more than Glide's own formula; equal keys still
        // hash alike.
        return Objects.hash(width, height, config);
    }

    @Override
    public String toString() {
        return "[" + width + "x" + height + "], " + config;
    }
}
