// Stand-in for androidx's FullyDrawnReporter (R8-renamed): b reports the activity fully drawn, once.
package androidx.activity;

import android.app.Activity;

public class o_2 {
    private final Activity activity;
    private boolean reported;

    public o_2(Activity activity) {
        this.activity = activity;
    }

    public final synchronized void b() {
        if (!reported) {
            reported = true;
            activity.reportFullyDrawn();
        }
    }
}
