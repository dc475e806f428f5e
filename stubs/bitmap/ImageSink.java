// Stand-in for Glide's Downsampler.DecodeCallbacks.
package bitmap;

import android.graphics.Bitmap;

import recycle.BitmapReleaser;

public interface ImageSink {
    void markFinished();

    void putInto(Bitmap bitmap, BitmapReleaser releaser);
}
