// Stand-in for androidx's CoordinatorLayout.Behavior (R8-renamed): h onLayoutChild, g
// onInterceptTouchEvent, r onTouchEvent, i onMeasureChild; false lets the layout do its default.
package y;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class b_2 {
    public b_2() {
    }

    public b_2(int unused) {
    }

    public boolean h(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }

    public boolean g(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean r(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean i(CoordinatorLayout parent, View child, int widthSpec, int widthUsed, int heightSpec) {
        return false;
    }
}
