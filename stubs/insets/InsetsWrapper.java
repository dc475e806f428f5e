// Stand-in for androidx WindowInsetsCompat (R8-renamed), over the framework's WindowInsets.
package insets;

import android.view.WindowInsets;

/**
 * Unlike WindowInsetsCompat, this stub has no equals or hashCode, so two wrappers of the same
 * insets are unequal.
 */
public class InsetsWrapper {
    public final WindowInsets insets;
    public final InsetsImpl impl;

    public InsetsWrapper(WindowInsets insets) {
        this.insets = insets;
        impl = new InsetsImpl(this);
    }

    public int getLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return insets.getSystemWindowInsetTop();
    }

    public int getRight() {
        return insets.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return insets.getSystemWindowInsetBottom();
    }
}
