// Stand-in for androidx DrawerLayout (R8-renamed members as the app calls them): a frame whose
// children with a start or end layout_gravity are drawers, hidden while closed and shown over the
// content while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {
    /** The drawer listeners. */
    public ArrayList<DrawerListener> C;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /** The horizontal side of a drawer child, 0 for the content. */
    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == -1 ? 0 : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /** findDrawerWithGravity */
    public View e(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == wanted) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** isDrawerOpen */
    public static boolean m(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** openDrawer(START) */
    public void q() {
        View drawer = e(Gravity.START);
        if (drawer != null) {
            move(drawer, true);
        }
    }

    /** closeDrawers */
    public void c() {
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) != 0) {
                move(getChildAt(i), false);
            }
        }
    }

    private void move(View drawer, boolean open) {
        if (m(drawer) == open) {
            return;
        }
        // Opens or closes at once by visibility, with no slide animation, scrim or touch dragging,
        // unlike DrawerLayout.
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (open) {
            drawer.bringToFront();
        }
        if (C != null) {
            for (DrawerListener listener : C) {
                listener.onDrawerSlide(drawer, open ? 1.0f : 0.0f);
            }
        }
    }

    /**
     * Only onDrawerSlide here; the library's DrawerListener also has onDrawerOpened,
     * onDrawerClosed and onDrawerStateChanged.
     */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);
    }
}
