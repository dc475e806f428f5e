// Stand-in for androidx's CoordinatorLayout (R8-renamed): q lays a child out, o hit-tests it,
// j lists a child's siblings, r measures a child; children carry y.e_2 params.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import l0.s1_2;
import y.e_2;

/**
 * FrameLayout does the measuring and layout here; no child Behavior is ever consulted, unlike
 * CoordinatorLayout.
 */
public class CoordinatorLayout extends FrameLayout {
    private s1_2 lastInsets;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void q(View child, int layoutDirection) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        Rect bounds = new Rect(getPaddingLeft() + lp.leftMargin, getPaddingTop() + lp.topMargin,
                getWidth() - getPaddingRight() - lp.rightMargin, getHeight() - getPaddingBottom() - lp.bottomMargin);
        Rect out = new Rect();
        // Always top-start within padding and margins, ignoring the child's gravity, anchor and
        // keylines, which CoordinatorLayout's child layout honours.
        Gravity.apply(Gravity.TOP | Gravity.START, child.getMeasuredWidth(), child.getMeasuredHeight(), bounds, out, layoutDirection);
        child.layout(out.left, out.top, out.right, out.bottom);
    }

    public boolean o(View child, int x, int y) {
        Rect r = new Rect();
        child.getHitRect(r);
        return r.contains(x, y);
    }

    public List<View> j(View child) {
        List<View> siblings = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != child) siblings.add(getChildAt(i));
        }
        return siblings;
    }

    public void r(View child, int widthSpec, int widthUsed, int heightSpec) {
        measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, 0);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        lastInsets = new s1_2(insets);
        return super.onApplyWindowInsets(insets);
    }

    public final s1_2 getLastWindowInsets() {
        return lastInsets;
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new e_2(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new e_2();
    }
}
