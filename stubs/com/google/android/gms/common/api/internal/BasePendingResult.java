// Stand-in for Play services' BasePendingResult: lock a, result callback g, client c_2, chained m,
// cancelled k; c() cancels.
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

    public void c() {
        synchronized (a) {
            k = true;
        }
    }
}
