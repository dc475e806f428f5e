// Stand-in for androidx ViewCompat's view helpers (R8-renamed).
package insets;

import android.view.View;

public class ViewSupport {
    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
