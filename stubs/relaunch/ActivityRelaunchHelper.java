// Stand-in for androidx.core's ActivityRecreator statics: ActivityThread, the Activity fields and the
// ActivityThread methods a relaunch on API 27 and below uses, and the main-thread handler.
package relaunch;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class ActivityRelaunchHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> targetClass = threadClass();
    public static final Field mainThreadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    public static final Method stopMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method legacyStopMethod = method("performStopActivity", IBinder.class, boolean.class);
    /**
     * Looked up on every API level here, while androidx's ActivityRecreator resolves
     * requestRelaunchActivity only on API 26 and 27 and leaves it null elsewhere.
     */
    public static final Method relaunchMethod = method("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);

    private static Class<?> threadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... types) {
        try {
            Method m = targetClass.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m;
        } catch (Throwable e) {
            return null;
        }
    }
}
