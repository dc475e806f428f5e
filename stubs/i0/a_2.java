// Stand-in for an R8-merged Runnable; kind 19 is the header fling step: moves the header to the
// scroller's position each frame, then settles it.
package i0;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.appbar.OffsetDragBehavior;
import l0.b0_2;

public class a_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public a_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        OffsetDragBehavior behavior = (OffsetDragBehavior) a;
        CoordinatorLayout parent = (CoordinatorLayout) b;
        View view = (View) c;
        // Only the scroller is checked; Material's fling runnable also stops when its view is
        // null.
        if (behavior.scroller == null) return;
        if (behavior.scroller.computeScrollOffset()) {
            behavior.setUnboundedOffset(parent, view, behavior.scroller.getCurrY());
            b0_2.m(view, this);
        } else {
            AppBarLayout appBarLayout = (AppBarLayout) view;
            ((AppBarLayout.BaseBehavior) behavior).A(parent, appBarLayout);
            if (appBarLayout.t) {
                appBarLayout.c(appBarLayout.d(AppBarLayout.BaseBehavior.y(parent)));
            }
        }
    }
}
