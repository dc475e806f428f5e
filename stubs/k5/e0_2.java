// Stand-in for the ad service's client logger.
package k5;

import android.util.Log;

public class e0_2 {
    private static final String TAG = "Ads";

    public static void e(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void l(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
