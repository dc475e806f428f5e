/*
 * Routes process lifecycle events to AppOpenManager, calling its onStart only for ON_START and
 * ignoring every other event.
 */
package com.tv.cast.fire;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

public class AppOpenManager_LifecycleAdapter {

    public final AppOpenManager target;

    public AppOpenManager_LifecycleAdapter(AppOpenManager target) {
        this.target = target;
    }

    public final void dispatchEvent(Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The catch-all pass does nothing, since the target has no handler for every event.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // Without a logger onStart runs on every ON_START.
            if (hasLogger) {
                // Skip the call if onStart was already dispatched for this event.
                Map calledMethods = logger.a;
                Integer previous = (Integer) calledMethods.get("onStart");
                int flags = previous != null ? previous : 0;
                boolean alreadyCalled = (flags & 1) != 0;
                calledMethods.put("onStart", flags | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            target.onStart();
        }
    }
}
