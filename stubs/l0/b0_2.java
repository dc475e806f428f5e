// Stand-in for androidx ViewCompat's API-16 helpers (R8-renamed): m posts on the next animation frame, b reads fitsSystemWindows.
package l0;

import android.view.View;

public class b0_2 {
    public static void m(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    public static boolean b(View view) {
        return view.getFitsSystemWindows();
    }
}
