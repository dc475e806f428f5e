// Stand-in for the ad service's initialization callback: marks the settings initialized and tells
// every queued listener.
package i5;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class h2 {
    public final i2_2 settings;

    public h2(i2_2 settings) {
        this.settings = settings;
    }

    public void a() {
        synchronized (settings.a) {
            settings.c = false;
            settings.d = true;
            for (Object listener : settings.b) {
                ((OnInitializationCompleteListener) listener).onInitializationComplete(settings.b());
            }
            settings.b.clear();
        }
    }
}
