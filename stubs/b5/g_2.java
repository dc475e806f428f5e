// Stand-in for the ad service's AdSize: a() is the anchored adaptive banner size for a width in
// dp.
package b5;

import android.content.Context;

public class g_2 {
    public final int widthDp;
    public final int heightDp;

    public g_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static g_2 a(Context context, int widthDp) {
        // Always 50 high; the SDK derives the height from the screen.
        return new g_2(widthDp, 50);
    }
}
