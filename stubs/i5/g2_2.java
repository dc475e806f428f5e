// Stand-in for the ad service's initialization task, run on a background executor.
package i5;

import android.content.Context;

public class g2_2 implements Runnable {
    public final i2_2 settings;
    public final Context context;
    public final int mode;

    public g2_2(i2_2 settings, Context context, int mode) {
        this.settings = settings;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        settings.e(context);
    }
}
