// Stand-in for androidx.core's CallbackWithHandler success lambda: hands the typeface to the callback.
package status;

import android.graphics.Typeface;

import services.PlatformServices;

public final class StatusRunnable implements Runnable {
    private final PlatformServices callback;
    private final Object typeface;

    public StatusRunnable(Object owner, PlatformServices callback, Object typeface, int unused) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved((Typeface) typeface);
    }
}
