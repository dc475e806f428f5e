/*
 * Carries a target object, a boolean flag and a mode, so that one Runnable type can be handed to
 * executors for several unrelated deferred calls. run() casts the target to the type its mode
 * expects and makes a single call with the flag. A ThriftException in mode 0 is logged, and a
 * NullPointerException in mode 2 is reported through the client's logger; neither escapes the
 * executor thread.
 */
package app.discovery;

import android.content.Context;

import com.google.android.gms.internal.ads.c60;
import com.google.android.gms.internal.ads.c8_2;
import com.google.android.gms.internal.ads.ef1;
import com.google.android.gms.internal.ads.hf1;
import com.google.android.gms.internal.ads.lu0;
import com.google.android.gms.internal.ads.v60;

import event.FlagEvent;

import listener.ListenerQueue;

import rpc.ThriftException;

import signals.SignalsClient;

import java.util.concurrent.Executors;

/** Runs one of several deferred actions, selected by mode, with a boolean flag. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the action in run(): 0 starts a search, 1 announces records, 2 starts a collector, 3
     * sends a request, any other value updates a flag.
     */
    public final int mode;
    public final Object target;
    public final boolean flag;

    /**
     * The target must have the type that run() casts to for the given mode, or run() throws
     * ClassCastException.
     */
    public DispatchRunnable(Object target, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean flag = this.flag;
        Object target = this.target;
        switch (mode) {
            case 0:
                try {
                    ((EndpointDiscoveryService) target).registrar.searchAll(null, null, !flag);
                    return;
                } catch (ThriftException thriftException) {
                    // The failure is logged and swallowed, so the caller that queued this runnable
                    // is never told the search failed.
                    com.bumptech.glide.e_2.v("EndpointDiscoveryService", "Exception in making specific searches", thriftException);
                    return;
                }
            case 1:
                ((RegistrarService) target).announceDiscoveryRecords(flag);
                return;
            case 2:
                SignalsClient client = (SignalsClient) target;
                // Taken before any work, so the elapsed time reported on failure covers the whole
                // attempt.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    String clientId = client.config.clientId;
                    Context context = client.context;
                    // Prefers the application context and falls back to the client's own context
                    // only when that is null.
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        context = applicationContext;
                    }
                    boolean enabled = client.enabled;
                    c8_2 collector;
                    // Holding the class lock serializes this call with any other code that locks
                    // c8_2.class; a new cached thread pool is created on each run.
                    synchronized (c8_2.class) {
                        collector = c8_2.i(clientId, context, Executors.newCachedThreadPool(), flag, enabled);
                    }
                    collector.l();
                    return;
                } catch (NullPointerException e) {
                    long elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
                    client.logger.reportError(2027, elapsedMillis, e);
                    return;
                }
            case 3:
                v60 request = (v60) target;
                request.k.h(null, request.t.c(), request.t.m(), request.t.n(), flag, request.k(), 0);
                return;
            default:
                ef1 wrapper = (ef1) ((c60) target).m;
                int version = lu0.a;
                hf1 impl = wrapper.a;
                // Only a change of the stored value queues event 23 with a FlagEvent and flushes
                // the queue; setting the same value again does nothing.
                if (impl.M != flag) {
                    impl.M = flag;
                    FlagEvent flagEvent = new FlagEvent(flag, 5);
                    ListenerQueue listeners = impl.k;
                    listeners.queueEvent(23, flagEvent);
                    listeners.flushEvents();
                    return;
                }
                return;
        }
    }
}
