// Stand-in for the ad service's settings manager (the state behind MobileAds.initialize): a
// guards the queued listeners b and the flags c (initializing) and d (initialized); f is the
// ad manager, g the request configuration.
package i5;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

public class i2_2 {
    private static i2_2 instance;

    public final Object a = new Object();
    public final ArrayList b = new ArrayList();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Manager f;
    public final b5.p_2 g = new b5.p_2();

    public static synchronized i2_2 c() {
        if (instance == null) {
            instance = new i2_2();
        }
        return instance;
    }

    /** Makes the ad manager for this process. */
    public void a(Context context) {
        if (f == null) {
            f = new Manager();
        }
    }

    /** The initialization status. */
    public String b() {
        // A plain string here, whereas the Mobile Ads SDK hands onInitializationComplete an
        // InitializationStatus object.
        return d ? "ready" : "not ready";
    }

    /** Initializes the ad manager; its callback then completes the queued listeners. */
    public void e(Context context) {
        Log.i("Ads", "Ad service stand-in initialized");
        f.initialized.a();
    }

    public static class Manager {
        public h2 initialized;
        public Object adapterCreator;
        public t2_2 requestConfiguration;

        public void S0(h2 callback) throws RemoteException {
            initialized = callback;
        }

        public void f1(Object creator) {
            adapterCreator = creator;
        }

        public void E2(t2_2 configuration) throws RemoteException {
            requestConfiguration = configuration;
        }
    }
}
