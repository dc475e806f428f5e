// Stand-in for androidx.core's ActivityRecreator.LifecycleCheckCallbacks: when the recreated activity was
// destroyed without being started again, stops it by its token as the framework would.
package relaunch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class RelaunchCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object token;
    private Activity activity;
    private boolean started;
    private boolean destroyed;

    public RelaunchCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (a == activity) started = true;
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            activity = null;
            destroyed = true;
        }
    }

    @Override
    public void onActivityPaused(Activity a) {
        if (!destroyed || started || token == null) return;
        Object stopped = token;
        token = null;
        try {
            // This stub stops the activity at once, whatever activity paused. androidx first
            // matches the paused activity's token and hash code against the recreated one, then
            // posts the stop to the main handler.
            Object thread = ActivityRelaunchHelper.mainThreadField.get(a);
            if (ActivityRelaunchHelper.stopMethod != null) {
                ActivityRelaunchHelper.stopMethod.invoke(thread, stopped, false, "AppCompat recreation");
            } else {
                ActivityRelaunchHelper.legacyStopMethod.invoke(thread, stopped, false);
            }
        } catch (Throwable e) {
            // the framework stops it itself
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }
}
