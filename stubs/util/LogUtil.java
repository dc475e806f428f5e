// Stand-in for LG Cast's log helper: debug, info and error lines under one tag.
package util;

import android.util.Log;

public class LogUtil {
    public static void debug(String message) {
        Log.d("LGCast", message);
    }

    public static void log(String message) {
        Log.i("LGCast", message);
    }

    public static void error(Exception e) {
        Log.e("LGCast", "error", e);
    }
}
