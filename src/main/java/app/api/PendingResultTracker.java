/*
 * Keeps outstanding BasePendingResult objects in a set that holds them weakly and is synchronized.
 * clearCompleted walks a snapshot of that set, clears each result's g, calls c() where the c_2 and
 * m checks call for it, and removes the results whose k flag is then set.
 */
package app.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultTracker {
    public static final Status CONNECTION_LOST;
    public final PendingHandler handler;
    /**
     * Entries are held weakly, so a result nothing else references can disappear without being
     * removed; each single call on the set is synchronized.
     */
    public final Set pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));

    static {
        CONNECTION_LOST = new Status(8, "The connection to Google Play services was lost");
    }

    public PendingResultTracker() {
        this.handler = new PendingHandler(this);
    }

    public final void clearCompleted() {
        boolean completed = false;
        // Iterating a toArray snapshot lets the loop remove entries from the live set without
        // disturbing its own walk.
        BasePendingResult[] results = (BasePendingResult[]) this.pendingResults.toArray(new BasePendingResult[0]);
        int count = results.length;
        int index = 0;
        while (index < count) {
            results[index].g.set(null);
            synchronized (results[index].a) {
                // c() runs while a is locked whenever c_2 holds null or m is false.
                if (results[index].c_2.get() == null || !results[index].m) {
                    results[index].c();
                }

                synchronized (results[index].a) {
                    completed = results[index].k;
                }
            }
            // completed is reassigned in every pass before this check, so no value carries over
            // from the previous result.
            if (completed) {
                this.pendingResults.remove(results[index]);
            }
            index++;
        }
        return;
    }
}
