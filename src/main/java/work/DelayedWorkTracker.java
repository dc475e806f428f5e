/*
 * Holds a work scheduler, the platform services and a map of pending work, created empty; TAG is
 * built through TaskDispatcher.tag.
 */
package work;

import services.PlatformServices;

import java.util.HashMap;

import dispatch.TaskDispatcher;

public final class DelayedWorkTracker {
    public static final String TAG = TaskDispatcher.tag("DelayedWorkTracker");
    public final WorkScheduler delegate;
    public final PlatformServices store;
    public final HashMap pendingWork;
    public DelayedWorkTracker(WorkScheduler delegate, PlatformServices store) {
        this.pendingWork = new HashMap<>();
        this.delegate = delegate;
        this.store = store;
    }
}
