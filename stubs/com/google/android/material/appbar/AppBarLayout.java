// Stand-in for Material's AppBarLayout (R8-renamed fields): q is the window insets it keeps, y the
// status-bar foreground, t lift-on-scroll; c sets the lifted state, d says whether a scrolled view
// should lift it; ScrollingViewBehavior lays a view out beneath it. Children carry app.appbar's ScrollLayoutParams.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;
import java.util.List;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.appbar.HeaderScrollingBehavior;
import app.appbar.OffsetDragBehavior;
import app.appbar.ScrollLayoutParams;
import insets.InsetsWrapper;

public class AppBarLayout extends LinearLayout {
    public InsetsWrapper q;
    public Drawable y;
    public boolean t;
    public boolean lifted;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTopInset() {
        return q != null ? q.getTop() : 0;
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ScrollLayoutParams(getContext(), attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new ScrollLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ScrollLayoutParams;
    }

    // Children with the scroll flag (1), from the top, scroll away; the run stops at the first
    // without it, or after one with exit-until-collapsed (2), which keeps its minimum height.
    public int getTotalScrollRange() {
        // The top inset is always taken off here, whereas Material's AppBarLayout takes it off
        // only when the first child fits system windows.
        return Math.max(0, getDownNestedScrollRange() - getTopInset());
    }

    public int getDownNestedScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ScrollLayoutParams lp = (ScrollLayoutParams) child.getLayoutParams();
            if ((lp.scrollFlags & 1) == 0) break;
            range += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if ((lp.scrollFlags & 2) != 0) {
                range -= child.getMinimumHeight();
                break;
            }
        }
        return Math.max(0, range);
    }

    // The children at the bottom with scroll and enter-always (5) come back first on a downward scroll.
    public int getDownNestedPreScrollRange() {
        int range = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            ScrollLayoutParams lp = (ScrollLayoutParams) child.getLayoutParams();
            if ((lp.scrollFlags & 5) != 5) {
                if (range > 0) break;
                continue;
            }
            range += lp.topMargin + lp.bottomMargin + ((lp.scrollFlags & 8) != 0 ? child.getMinimumHeight() : (lp.scrollFlags & 2) != 0 ? child.getMeasuredHeight() - child.getMinimumHeight() : child.getMeasuredHeight());
        }
        return Math.max(0, range);
    }

    public boolean c(boolean lifted) {
        if (this.lifted == lifted) return false;
        this.lifted = lifted;
        refreshDrawableState();
        return true;
    }

    public boolean d(View scrolling) {
        return scrolling != null && (scrolling.canScrollVertically(-1) || scrolling.getScrollY() > 0);
    }

    // Drags and flings the bar by its offset; p is the inner view that must be at its top for a
    // drag to start.
    public static class BaseBehavior extends OffsetDragBehavior {
        public WeakReference<View> p;

        @Override
        public int getTopBottomOffset() {
            return getTopAndBottomOffset();
        }

        @Override
        public int setHeaderTopBottomOffset(CoordinatorLayout parent, View view, int newOffset, int minOffset, int maxOffset) {
            int current = getTopBottomOffset();
            newOffset = Math.max(minOffset, Math.min(newOffset, maxOffset));
            if (minOffset == 0 || current < minOffset || current > maxOffset || current == newOffset) return 0;
            // Only the offset moves here; Material's BaseBehavior also tells the bar's offset
            // listeners of the new value.
            if (offsetHelper != null) {
                offsetHelper.offsetTop = newOffset;
                offsetHelper.applyOffsets();
            } else {
                tempTopBottomOffset = newOffset;
            }
            return current - newOffset;
        }

        // With the snap flag (16) on the first child, a bar left part-way settles at the nearer end.
        public void A(CoordinatorLayout parent, AppBarLayout layout) {
            if (layout.getChildCount() == 0 || (((ScrollLayoutParams) layout.getChildAt(0).getLayoutParams()).scrollFlags & 16) == 0) return;
            int range = layout.getTotalScrollRange();
            int offset = getTopBottomOffset();
            // The whole range snaps at once here, whereas Material snaps to the nearest child edge
            // with an animation.
            setHeaderTopBottomOffset(parent, layout, -offset < range / 2 ? 0 : -range, -range, 0);
        }

        public static View y(CoordinatorLayout parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Material also accepts any NestedScrollingChild here; this stub finds only list
                // and scroll views.
                if (child instanceof AbsListView || child instanceof ScrollView) return child;
            }
            return null;
        }
    }

    // Lays a scrolling sibling out beneath the bar; v finds the bar among the siblings.
    public static class ScrollingViewBehavior extends HeaderScrollingBehavior {
        public static AppBarLayout v(List<View> views) {
            for (View view : views) {
                if (view instanceof AppBarLayout) return (AppBarLayout) view;
            }
            return null;
        }
    }
}
