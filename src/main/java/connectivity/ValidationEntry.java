/*
 * Records one check's result together with the elapsedRealtime at creation. elapsedRealtime is
 * monotonic, so wall-clock changes do not affect expiry.
 */
package connectivity;

import android.os.SystemClock;

/** The outcome of one reachability check, kept for a minute. */
public final class ValidationEntry {
    public static final long LIFETIME_MS = 60000L;
    public final boolean reachable;
    public final long time = SystemClock.elapsedRealtime();

    public ValidationEntry(boolean reachable) {
        this.reachable = reachable;
    }

    public boolean isExpired() {
        // The test is strictly greater, so an entry exactly 60000 ms old still counts as fresh.
        return SystemClock.elapsedRealtime() - time > LIFETIME_MS;
    }
}
