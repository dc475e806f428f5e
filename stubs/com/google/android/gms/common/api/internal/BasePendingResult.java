// Stand-in for Play services' BasePendingResult: lock a, result callback g, client c_2, chained m,
// cancelled k; c() cancels, a() sets the result callback, which setResult() calls.
package com.google.android.gms.common.api.internal;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public class BasePendingResult {
    public final Object a = new Object();
    public final AtomicReference g = new AtomicReference();
    public final WeakReference c_2;
    public boolean m;
    public boolean k;

    public BasePendingResult(Object client) {
        c_2 = new WeakReference(client);
    }

    public api.ApiResult result;

    /** setResultCallback: called at once when the result is already there. */
    public void a(api.ResultHandler handler) {
        synchronized (a) {
            if (result == null) {
                g.set(handler);
                return;
            }
        }
        handler.onResult(result);
    }

    public void setResult(api.ApiResult completed) {
        synchronized (a) {
            result = completed;
        }
        api.ResultHandler handler = (api.ResultHandler) g.getAndSet(null);
        if (handler != null) {
            handler.onResult(completed);
        }
    }

    public void c() {
        synchronized (a) {
            // Only the flag is set; setResult still stores a later result and calls the callback,
            // whereas Play services' BasePendingResult ignores results that arrive after cancel.
            k = true;
        }
    }
}
