/*
 * Dispatches on kind to one of several small actions on target, with arg supplying the value each
 * action needs. Both constructors build the same object and differ only in parameter order.
 */
package androidx.appcompat.widget;

import android.app.Application;

import app.device.ServiceInfo;
import app.jmdns.JmdnsManager;
import device.connection.ConnectionState;
import platform.PlatformManager;
import relaunch.RelaunchCallbacks;
import wrapper.ManagerWrapper;

/**
 * Posted steps merged into one Runnable: 2 and 3 are ActivityRecreator's (mark the token being
 * recreated; unregister the callbacks); 11 restarts the mDNS search, 12 announces a service, 14
 * hands a network state to the platform.
 */
public final class j_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public j_2(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    public j_2(Object target, Object arg, int kind) {
        this(target, kind, arg);
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((RelaunchCallbacks) target).token = arg;
                break;
            case 3:
                ((Application) target).unregisterActivityLifecycleCallbacks((RelaunchCallbacks) arg);
                break;
            // Clears the manager's cache of discovered services before adding the service listener
            // again, so earlier finds are dropped first.
            case 11:
                ((JmdnsManager) ((ManagerWrapper) target).manager).clearDiscoveredCache();
                ((JmdnsManager) ((ManagerWrapper) target).manager).addServiceListener();
                break;
            case 12:
                ((JmdnsManager) ((ManagerWrapper) target).manager).registerService((ServiceInfo) arg);
                break;
            // Any kind not listed, including 14, lands here, and arg must be a ConnectionState or
            // the cast throws.
            default:
                PlatformManager.getInstance().onMessage((ConnectionState) arg);
        }
    }
}
