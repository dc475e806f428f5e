/*
 * Keeps a child's top offset through relayouts. h lays the child out with layoutChild, which
 * subclasses replace, and creates a ViewOffsetHelper on first use. It then stores the new laid-out
 * position, applies the stored offset again, and finally applies any pending tempTopBottomOffset.
 */
package app.appbar;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends y.b_2 {
    public ViewOffsetHelper offsetHelper;
    /**
     * Offset waiting for the next h call; it is applied once and then reset to 0, so 0 means
     * nothing is pending.
     */
    public int tempTopBottomOffset = 0;

    public ViewOffsetBehavior() {}

    public ViewOffsetBehavior(int i) {
        super(0);
    }

    @Override
    public boolean h(CoordinatorLayout parent, View child, int layoutDirection) {
        // First let lay the child out
        layoutChild(parent, child, layoutDirection);

        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper helper = offsetHelper;
        View view = helper.view;
        // The base position must be recorded before offsets are applied, because applyOffsets
        // measures the shift from it.
        helper.layoutTop = view.getTop();
        helper.layoutLeft = view.getLeft();

        offsetHelper.applyOffsets();

        if (tempTopBottomOffset != 0) {
            ViewOffsetHelper pendingHelper = offsetHelper;
            if (pendingHelper.offsetTop != tempTopBottomOffset) {
                pendingHelper.offsetTop = tempTopBottomOffset;
                pendingHelper.applyOffsets();
            }
            tempTopBottomOffset = 0;
        }

        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.q(child, layoutDirection);
    }

    /**
     * Returns 0 until the first layout has created the helper.
     */
    public final int getTopAndBottomOffset() {
        return offsetHelper != null ? offsetHelper.offsetTop : 0;
    }
}
