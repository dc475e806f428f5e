// Stand-in for the androidx lambdas R8 merged into one Runnable: kinds 2 and 3 are ActivityRecreator's
// (mark the token being recreated; unregister the callbacks).
package androidx.appcompat.widget;

import android.app.Application;

import relaunch.RelaunchCallbacks;

public final class j_2 implements Runnable {
    private final int kind;
    private final Object a;
    private final Object b;

    public j_2(Object a, Object b, int kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((RelaunchCallbacks) a).token = b;
                return;
            default:
                ((Application) a).unregisterActivityLifecycleCallbacks((RelaunchCallbacks) b);
        }
    }
}
