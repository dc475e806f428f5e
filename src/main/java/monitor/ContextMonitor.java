/*
 * Stores the application context obtained from the given context, not the given object itself,
 * such as an activity.
 */
package monitor;

import android.content.Context;

/** Keeps the application context the platform was started with. */
public final class ContextMonitor {
    public final Context context;

    public ContextMonitor(Context context) {
        this.context = context.getApplicationContext();
    }
}
