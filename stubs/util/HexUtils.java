// Stand-in for Glide's Util: the hex digits and the shared buffer SHA-256 keys are written into, and a bitmap's size.
package util;

import android.graphics.Bitmap;

public final class HexUtils {
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
    public static final char[] hexBuffer = new char[64];

    /**
     * No recycled-bitmap check here, while Glide's Util throws IllegalStateException for a
     * recycled bitmap.
     */
    public static int bitmapByteSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
