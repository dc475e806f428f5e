// Stand-in for androidx GravityCompat (R8-renamed): b places a box in a container by gravity.
package l0;

import android.graphics.Rect;
import android.view.Gravity;

public class j_2 {
    public static void b(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
    }
}
