// Stand-in for Glide's LruPoolStrategy: where a bitmap pool keeps its bitmaps, by key.
package recycle;

import android.graphics.Bitmap;

public interface PoolStrategy {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void releaseBitmap(Bitmap bitmap);

    Bitmap takeBitmap();

    String getBitmapKey(int width, int height, Bitmap.Config config);

    String describeBitmapOf(Bitmap bitmap);

    int getBitmapSize(Bitmap bitmap);
}
