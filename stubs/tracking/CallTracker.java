// Stand-in for Google Cast's call logger (R8-renamed): logs how a named call ended.
package tracking;

import android.util.Log;

import tasks.AsyncResult;

public class CallTracker {
    public static void track(Object owner, String method, AsyncResult result) {
        if (result.isSuccessful()) {
            Log.d("CallTracker", method + " succeeded");
        } else {
            Log.w("CallTracker", method + " failed", result.getException());
        }
    }
}
