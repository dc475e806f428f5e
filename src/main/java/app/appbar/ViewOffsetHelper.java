/*
 * Holds a view's laid-out position and a wanted top offset, and moves the view to that offset from
 * its laid-out top.
 */
package app.appbar;

import android.view.View;

import java.util.WeakHashMap;

import l0.s0_2;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        View v = view;
        // Moves by the gap to the target: layout top 100, current top 90, offsetTop -20 gives a
        // shift of -10 and a top of 80.
        int offset = offsetTop - (v.getTop() - layoutTop);
        WeakHashMap weakHashMap = s0_2.a;
        v.offsetTopAndBottom(offset);
        // The view is moved back to its laid-out left, so no horizontal offset remains.
        v.offsetLeftAndRight(0 - (v.getLeft() - layoutLeft));
    }

}
