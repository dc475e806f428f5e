/*
 * Lets the user drag an AppBarLayout header by touch and fling it when the finger lifts. g decides
 * on interception: during a drag it claims moves that go past the touch slop, and on ACTION_DOWN
 * it starts a drag only when the inner view check and the parent's o check both pass. r then moves
 * the header by each move's delta and, on ACTION_UP, starts an OverScroller fling that a posted
 * runnable steps forward. isDragging, activePointerId, lastTouchY and the VelocityTracker are
 * shared by both methods and cleared on up or cancel. Both methods cast this to
 * AppBarLayout.BaseBehavior and the view to AppBarLayout.
 */
package app.appbar;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.WeakHashMap;

import l0.b0_2;
import l0.s0_2;

public abstract class OffsetDragBehavior extends ViewOffsetBehavior {

    /**
     * Created on the first release that has a tracker and reused for later flings.
     */
    public OverScroller scroller;
    /**
     * Runnable that steps the running fling; any earlier one is removed before a new fling starts.
     */
    public i0.a_2 flingRunnable;
    public boolean isDragging;
    /**
     * -1 means no pointer is tracked; moves are then not intercepted.
     */
    public int activePointerId;
    /**
     * -1 until the first g call reads the scaled touch slop from the parent's context.
     */
    public int touchSlop;
    /**
     * Last Y of the active pointer, in pixels, used for move deltas and the slop test.
     */
    public int lastTouchY;
    public VelocityTracker velocityTracker;

    public abstract int getTopBottomOffset();
    public abstract int setHeaderTopBottomOffset(CoordinatorLayout coordinatorLayout, View view, int newOffset, int minOffset, int maxOffset);

    /**
     * Passes the full int range as bounds, so no limit is imposed from this method.
     */
    public final void setUnboundedOffset(CoordinatorLayout coordinatorLayout, View view, int offset) {
        setHeaderTopBottomOffset(coordinatorLayout, view, offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public OffsetDragBehavior() {
        activePointerId = -1;
        touchSlop = -1;
    }

    public OffsetDragBehavior(int i) {
        super(0);
        activePointerId = -1;
        touchSlop = -1;
    }

    @Override
    public final boolean g(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        boolean drag = true;
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // A drag move is intercepted only past the slop: slop 8, last Y 100, new Y 110 gives 10 >
        // 8, so lastTouchY becomes 110 and true is returned.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE && isDragging) {
            if (activePointerId == -1) {
                return false;
            }
            int findPointerIndex = motionEvent.findPointerIndex(activePointerId);
            if (findPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            if (Math.abs(y - lastTouchY) > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activePointerId = -1;
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();

            // Allow to scroll list
            AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) this;
            AppBarLayout appBarLayout = (AppBarLayout) view;

            // With no inner view reference p a drag may start; with one, that view must still
            // exist, be shown and be unable to scroll further up.
            boolean canScrollList = true;
            if (baseBehavior.p != null) {
                View checkInnerView = baseBehavior.p.get();
                canScrollList = checkInnerView != null &&
                        checkInnerView.isShown() &&
                        !checkInnerView.canScrollVertically(-1);
            }

            if (!canScrollList || !coordinatorLayout.o(view, x, y)) {
                drag = false;
            }

            isDragging = drag;
            // A drag starts from the first pointer's id and Y, and the tracker is created once and
            // kept until up or cancel.
            if (drag) {
                lastTouchY = y;
                activePointerId = motionEvent.getPointerId(0);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                // A touch during a running fling stops it and intercepts this down event.
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
            }
        }
        // Every event seen here goes into the tracker, including ones that are not intercepted.
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean r(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        int pointerIndex;
        boolean consumed = true;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (pointerIndex == -1) {
                    return false;
                }
                pointerIndex = (int) motionEvent.getY(pointerIndex);
                // Finger moving up gives a positive dy: last Y 300, new Y 280 gives dy 20, offset
                // 0 becomes -20, bounded by minus the down nested scroll range and 0.
                int dy = this.lastTouchY - pointerIndex;
                this.lastTouchY = pointerIndex;
                setHeaderTopBottomOffset(coordinatorLayout, view, getTopBottomOffset() - dy, -((AppBarLayout) view).getDownNestedScrollRange(), 0);
                // Not marked consumed, but isDragging still makes the method return true below.
                consumed = false;
                break;
            case MotionEvent.ACTION_UP:
                if (this.velocityTracker != null) {
                    this.velocityTracker.addMovement(motionEvent);
                    // Velocity is in pixels per second; the fling starts at the current offset,
                    // bounded by minus the total scroll range and 0, with X fixed at 0.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                    AppBarLayout appBarLayout = (AppBarLayout) view;
                    int totalScrollRange = -appBarLayout.getTotalScrollRange();
                    if (this.flingRunnable != null) {
                        view.removeCallbacks(this.flingRunnable);
                        this.flingRunnable = null;
                    }
                    if (this.scroller == null) {
                        this.scroller = new OverScroller(view.getContext());
                    }
                    this.scroller.fling(0, getTopAndBottomOffset(), 0, Math.round(yVelocity), 0, 0, totalScrollRange, 0);
                    // A fling with more steps to run is handed to the posted runnable; otherwise
                    // BaseBehavior.A and, when the header's t is set, its c run at once.
                    if (this.scroller.computeScrollOffset()) {
                        this.flingRunnable = new i0.a_2(this, coordinatorLayout, view, 19);
                        WeakHashMap weakHashMap = s0_2.a;
                        b0_2.m(view, this.flingRunnable);
                    } else {
                        ((AppBarLayout.BaseBehavior) this).A(coordinatorLayout, appBarLayout);
                        if (appBarLayout.t) {
                            appBarLayout.c(appBarLayout.d(AppBarLayout.BaseBehavior.y(coordinatorLayout)));
                        }
                    }
                } else {
                    consumed = false;
                }
                // Up and cancel both clear the drag and recycle the tracker, so the next down
                // starts fresh.
                this.isDragging = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.isDragging = false;
                this.activePointerId = -1;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                consumed = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining pointer takes over: index 1 when index 0 lifts, else index 0;
                // adding 0.5 rounds its Y.
                pointerIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                this.activePointerId = motionEvent.getPointerId(pointerIndex);
                this.lastTouchY = (int) (motionEvent.getY(pointerIndex) + 0.5f);
                consumed = false;
                break;
            default:
                consumed = false;
                break;
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(motionEvent);
        }
        // While dragging, every event is reported as handled.
        if (this.isDragging) {
            return true;
        }
        return consumed;
    }
}
