// Stand-in for androidx's MutableLiveData (R8-renamed): h posts a value, set on the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public class x_2 {
    public volatile Object value;

    public void h(Object v) {
        // Stores only; no observer is notified.
        new Handler(Looper.getMainLooper()).post(() -> value = v);
    }
}
