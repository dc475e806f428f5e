/*
 * One Runnable class runs one of several deferred actions on a target object, chosen by the kind
 * code. Kind 0 shuts down a MediaRecorder held by a RecorderHolder. Kind 4 relaunches an Activity,
 * using reflection on older platform levels. Other kinds invalidate a menu, call a single method
 * on the target, mark a SessionState as failed, log a string or stop a service. The target's
 * runtime type must match its kind, or the cast throws ClassCastException.
 */
package app.audio;

import android.app.Activity;
import android.app.Application;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import androidx.activity.o_2;

import relaunch.ActivityRelaunchHelper;
import relaunch.RelaunchCallbacks;
import relaunch.RelaunchTag;
import util.LogUtil;

import com.connectsdk.service.webos.lgcast.common.utils.Logger;
import com.connectsdk.service.webos.lgcast.remotecamera.service.CameraService;
import com.connectsdk.service.webos.lgcast.screenmirroring.service.MirroringService;

import session.SessionState;

import java.lang.reflect.Method;

public final /* synthetic */ class ActionRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind outside 0 to 7, including negatives, falls to the default branch and is treated
        // as a MirroringService.
        switch (this.kind) {
            case 0: {
                RecorderHolder holder = (RecorderHolder) this.target;
                String tag = holder.tag;
                try {
                    // Stop, reset, then release follows the MediaRecorder state order. The field
                    // is re-read before each step and cleared last; a stop that throws (no data
                    // yet) still lets reset and release run.
                    LogUtil.log(tag + "try to stop media recorder...");
                    MediaRecorder recorder = holder.mediaRecorder;
                    if (recorder != null) {
                        try {
                            recorder.stop();
                        } catch (RuntimeException e) {
                            LogUtil.error(e);
                        }
                    }
                    LogUtil.log(tag + "stop done...");
                    MediaRecorder resetRecorder = holder.mediaRecorder;
                    if (resetRecorder != null) {
                        resetRecorder.reset();
                    }
                    LogUtil.log(tag + "reset done...");
                    MediaRecorder releaseRecorder = holder.mediaRecorder;
                    if (releaseRecorder != null) {
                        releaseRecorder.release();
                    }
                    LogUtil.log(tag + "release done...");
                    holder.mediaRecorder = null;
                    LogUtil.log(tag + "all things done...");
                } catch (Exception e) {
                    LogUtil.error(e);
                }
                return;
            }
            case 1:
                ((androidx.activity.h_2) this.target).invalidateOptionsMenu();
                return;
            case 2:
                androidx.activity.j_2.b((androidx.activity.j_2) this.target);
                return;
            case 3:
                ((o_2) this.target).b();
                return;
            case 4: {
                Activity activity = (Activity) this.target;
                // reading the static fields forces class initialization
                Object relaunchTag = RelaunchTag.token;
                // A finishing activity is left alone, with no relaunch of any kind.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean relaunched = false;
                    // From API 28 up, recreate() is used directly and no reflective fields are
                    // touched.
                    if (sdkInt >= 28) {
                        Class<?> targetClass = ActivityRelaunchHelper.targetClass;
                        activity.recreate();
                        relaunched = true;
                    } else {
                        Class<?> targetClass = ActivityRelaunchHelper.targetClass;
                        boolean isOreo = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = ActivityRelaunchHelper.relaunchMethod;
                        // The reflective path runs only if the needed methods were resolved. API
                        // 26 and 27 need relaunchMethod, and every level needs stopMethod or
                        // legacyStopMethod; otherwise relaunched stays false and the activity is
                        // recreated normally.
                        if (!((isOreo && relaunchMethod == null)
                                || (ActivityRelaunchHelper.stopMethod == null && ActivityRelaunchHelper.legacyStopMethod == null))) {
                            try {
                                Object token = ActivityRelaunchHelper.tokenField.get(activity);
                                // A null token or main-thread object skips the reflective path,
                                // and the fallback recreate below runs instead.
                                if (token != null) {
                                    Object mainThread = ActivityRelaunchHelper.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        RelaunchCallbacks callbacks = new RelaunchCallbacks(activity);
                                        // The callbacks are registered before the relaunch and
                                        // handed to the main handler together with the token. The
                                        // second post in the finally block passes the application
                                        // and the same callbacks back, even when the relaunch
                                        // throws.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler mainHandler = ActivityRelaunchHelper.mainHandler;
                                        mainHandler.post(new androidx.appcompat.widget.j_2(callbacks, token, 2));
                                        try {
                                            if (isOreo) {
                                                // The nine arguments are the token, two nulls, the
                                                // int 0, false, two nulls, then false twice, in the
                                                // order relaunchMethod is invoked with.
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean no = Boolean.FALSE;
                                                args[4] = no;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = no;
                                                args[8] = no;
                                                relaunchMethod.invoke(mainThread, args);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            mainHandler.post(new androidx.appcompat.widget.j_2(application, callbacks, 3));
                                        }
                                        // The flag is set only after the relaunch call returns
                                        // normally. An exception thrown from it lands in the catch
                                        // below and leads to a plain recreate.
                                        relaunched = true;
                                    }
                                }
                            } catch (Throwable e) {
                                // falls back to a plain recreate below
                            }
                        }
                    }
                    if (!relaunched) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 5:
                ((SessionState) this.target).status = -1;
                return;
            case 6:
                // The target must be a String; it is passed unchanged to Logger.a.
                Logger.a((String) this.target);
                return;
            case 7:
                ((CameraService) this.target).stopSelf();
                return;
            default:
                ((MirroringService) this.target).stopSelf();
                return;
        }
    }
}
