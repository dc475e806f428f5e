// Stand-in for androidx.core's CallbackWithHandler failure lambda: tells the callback the reason.
package tasks;

import services.PlatformServices;

public final class DispatchRunnable implements Runnable {
    private final PlatformServices callback;
    private final int reason;

    public DispatchRunnable(Object owner, PlatformServices callback, int reason, int unused, int unusedToo) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onTypefaceRequestFailed(reason);
    }
}
