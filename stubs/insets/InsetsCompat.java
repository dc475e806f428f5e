// Stand-in for androidx ViewCompat's insets part (R8-renamed): viewData is its per-view map,
// dispatch hands insets to a view.
package insets;

import android.view.View;

import java.util.WeakHashMap;

public class InsetsCompat {
    public static final WeakHashMap<View, Object> viewData = new WeakHashMap<>();

    public static void dispatch(View view, InsetsWrapper insets) {
        view.dispatchApplyWindowInsets(insets.insets);
    }
}
