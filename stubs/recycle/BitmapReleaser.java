// Stand-in for Glide's BitmapPool as decoders hand bitmaps back to it.
package recycle;

import android.graphics.Bitmap;

public interface BitmapReleaser {
    void put(Bitmap bitmap);
}
