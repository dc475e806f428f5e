// Stand-in for androidx's CoordinatorLayout (R8-renamed): q lays a child out, o hit-tests it.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void q(View child, int layoutDirection) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        Rect bounds = new Rect(getPaddingLeft() + lp.leftMargin, getPaddingTop() + lp.topMargin,
                getWidth() - getPaddingRight() - lp.rightMargin, getHeight() - getPaddingBottom() - lp.bottomMargin);
        Rect out = new Rect();
        Gravity.apply(Gravity.TOP | Gravity.START, child.getMeasuredWidth(), child.getMeasuredHeight(), bounds, out, layoutDirection);
        child.layout(out.left, out.top, out.right, out.bottom);
    }

    public boolean o(View child, int x, int y) {
        Rect r = new Rect();
        child.getHitRect(r);
        return r.contains(x, y);
    }
}
