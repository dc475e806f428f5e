/*
 * Timed task that calls q() on its ApiClientImpl, under b's lock, when field i is set. It repeats
 * the check ApiHandler makes for message 2.
 */
package app.api;

import app.device.TimedTask;

import java.lang.ref.WeakReference;

public final class StateRunnable extends TimedTask {
    /**
     * Held weakly, so a queued task does not keep the client reachable; run returns at once once
     * the client is collected.
     */
    public final WeakReference ref;

    public StateRunnable(ApiClientImpl apiClientImpl) {
        ref = new WeakReference(apiClientImpl);
    }

    @Override
    public final void run() {
        ApiClientImpl instance = (ApiClientImpl) ref.get();
        if (instance == null) return;
        instance.b.lock();
        try {
            if (instance.i) {
                instance.q();
                return;
            }
        } finally {
            instance.b.unlock();
        }
    }
}
