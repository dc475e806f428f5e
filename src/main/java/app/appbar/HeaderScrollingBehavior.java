/*
 * Measures and places a scrolling child under an AppBarLayout header, which
 * ScrollingViewBehavior.v picks from coordinatorLayout.j(view). Measuring in i adds the header's
 * total scroll range to the child's height, so the child can fill the space the header gives up.
 * Layout sets the child just below the header's bottom, pulls it up by getOverlapOffset and
 * records the gap in overlayTop. Both Rect fields are scratch buffers reused on every layout pass.
 * When no header is found, the parent measures and places the child in the usual way.
 */
package app.appbar;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.device.MathUtils;

import java.util.WeakHashMap;

import l0.b0_2;
import l0.j_2;
import l0.s0_2;
import l0.s1_2;

public abstract class HeaderScrollingBehavior extends ViewOffsetBehavior {

    /**
     * Area the child may take in the current layout pass, before gravity is applied; it is
     * overwritten on each pass.
     */
    public final Rect childBounds;
    public final Rect outRect;
    /**
     * Pixels by which the child may be pulled up over the header; 0 turns the pull off, since
     * getOverlapOffset then returns 0.
     */
    public int overlap;
    /**
     * Distance from the header's bottom to the child's top before the overlap shift; it is reset
     * to 0 when there is no header.
     */
    public int overlayTop;

    public HeaderScrollingBehavior() {
        childBounds = new Rect();
        outRect = new Rect();
        overlayTop = 0;
    }

    public HeaderScrollingBehavior(int i) {
        super(0);
        childBounds = new Rect();
        outRect = new Rect();
        overlayTop = 0;
    }

    @Override
    public final boolean i(CoordinatorLayout coordinatorLayout, View view, int widthSpec, int widthUsed,
                           int heightSpec) {
        // Only MATCH_PARENT and WRAP_CONTENT heights are handled here; a fixed height, or no
        // header, returns false so the caller measures the child.
        int height = view.getLayoutParams().height;
        if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            AppBarLayout v = AppBarLayout.ScrollingViewBehavior.v(coordinatorLayout.j(view));
            if (v != null) {
                int size = View.MeasureSpec.getSize(heightSpec);
                if (size > 0) {
                    WeakHashMap weakHashMap = s0_2.a;
                    // When b0_2.b holds for the header, the d() and a() values of the parent's
                    // last window insets are added to the available height.
                    if (b0_2.b(v)) {
                        s1_2 lastWindowInsets = coordinatorLayout.getLastWindowInsets();
                        if (lastWindowInsets != null) {
                            size += lastWindowInsets.d() + lastWindowInsets.a();
                        }
                    }
                } else {
                    // A spec with no size falls back to the parent's current height.
                    size = coordinatorLayout.getHeight();
                }
                // Height is available space plus scroll range minus header height: size 1000,
                // range 150, header 200 gives 950, EXACTLY for MATCH_PARENT and AT_MOST for
                // WRAP_CONTENT.
                coordinatorLayout.r(view, widthSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(v.getTotalScrollRange() + size - v.getMeasuredHeight(), height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
                return true;
            }
        }
        return false;
    }

    @Override
    public final void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        View v = AppBarLayout.ScrollingViewBehavior.v(coordinatorLayout.j(view));
        if (v != null) {
            y.e_2 layoutParams;
            layoutParams = (y.e_2) view.getLayoutParams();
            // The box sits inside the parent's padding and the child's margins, starts at the
            // header's bottom and is as tall as the parent: parent 1000, header bottom 200, no
            // padding or margins gives top 200 and bottom 1200.
            int paddingLeft = coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin;
            int bottom = v.getBottom() + layoutParams.topMargin;
            int width = (coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight()) - layoutParams.rightMargin;
            int bottomMargin = ((coordinatorLayout.getHeight() + v.getBottom()) - coordinatorLayout.getPaddingBottom()) - layoutParams.bottomMargin;
            this.childBounds.set(paddingLeft, bottom, width, bottomMargin);

            s1_2 lastWindowInsets = coordinatorLayout.getLastWindowInsets();
            if (lastWindowInsets != null) {
                WeakHashMap weakHashMap = s0_2.a;
                // Horizontal insets b() and c() are cut from the box only when b0_2.b holds for
                // the parent but not for the child.
                if (b0_2.b(coordinatorLayout) && !b0_2.b(view)) {
                    this.childBounds.left += lastWindowInsets.b();
                    this.childBounds.right -= lastWindowInsets.c();
                }
            }

            // Gravity 0 means none is set, so TOP | START is used; j_2.b fills outRect from the
            // box, the measured size and the layout direction.
            j_2.b(layoutParams.c == 0 ? Gravity.TOP | Gravity.START : layoutParams.c, view.getMeasuredWidth(),
                    view.getMeasuredHeight(), this.childBounds, this.outRect, layoutDirection);

            int overlapOffset = getOverlapOffset(v);
            view.layout(this.outRect.left, this.outRect.top - overlapOffset,
                    this.outRect.right, this.outRect.bottom - overlapOffset);

            // Taken from outRect, so it ignores the overlap shift applied just above.
            this.overlayTop = this.outRect.top - v.getBottom();
        } else {
            coordinatorLayout.q(view, layoutDirection);
            this.overlayTop = 0;
        }
    }

    /**
     * Scales the overlap by how far the header is expanded, with bounds 0 and overlap passed to
     * MathUtils.clamp. Overlap 40, range 200, offset -100: ratio 0.5, giving 20.
     */
    public final int getOverlapOffset(View view) {
        // No overlap set means no shift, whatever the header's state.
        if (this.overlap == 0) {
            return 0;
        }
        float overlapRatioForOffset = 0.0f;
        if (view instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) view;
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int downNestedPreScrollRange = appBarLayout.getDownNestedPreScrollRange();
            y.b_2 behavior = ((y.e_2) appBarLayout.getLayoutParams()).a_3;
            int topBottomOffset = behavior instanceof AppBarLayout.BaseBehavior ? ((AppBarLayout.BaseBehavior) behavior).getTopBottomOffset() : 0;
            // The ratio stays 0 while a down pre-scroll range exists and the header's offset has
            // not moved past it.
            if (downNestedPreScrollRange == 0 || totalScrollRange + topBottomOffset > downNestedPreScrollRange) {
                totalScrollRange -= downNestedPreScrollRange;
                // A zero range after subtracting the pre-scroll range leaves the ratio at 0 rather
                // than dividing by zero.
                if (totalScrollRange != 0) {
                    // Offset 0 gives ratio 1 (full overlap); offset equal to minus the range gives
                    // 0.
                    overlapRatioForOffset = 1.0f + ((float) topBottomOffset / totalScrollRange);
                }
            }
        }
        // The clamp keeps the result between 0 and overlap, even for ratios outside 0 to 1.
        return MathUtils.clamp(
                (int) (overlapRatioForOffset * this.overlap), 0, this.overlap);
    }

}
