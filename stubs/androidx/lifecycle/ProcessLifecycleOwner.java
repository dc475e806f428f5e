// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: s.p reports ON_START when the first
// activity of the process has started (after the application's own onActivityStarted callbacks,
// as the library does) and ON_STOP when the last one stops. It follows the activities of the
// running application from the first activity created or observer added, whichever comes first.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ProcessLifecycleOwner implements Application.ActivityLifecycleCallbacks {
    public static final ProcessLifecycleOwner s = new ProcessLifecycleOwner();

    public final LifecycleRegistry p = new LifecycleRegistry();
    private int startedActivities;
    private Application application;

    /** Follows the running application's activities, starting afresh for a new application. */
    public void attach() {
        Application running = android.app.ActivityThread.currentApplication();
        if (running != application) {
            application = running;
            startedActivities = 0;
            p.clear();
            running.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        if (startedActivities++ == 0) {
            p.handle(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            // Sent at once, so a recreated activity gives ON_STOP then ON_START; the library
            // delays its stop.
            p.handle(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Resume and pause are ignored: no ON_RESUME or ON_PAUSE, unlike the library.
     */
    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
