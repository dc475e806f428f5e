// Stand-in for androidx WindowInsetsCompat (R8-renamed): d top, a bottom, b left, c right system-window insets.
package l0;

import android.view.WindowInsets;

import insets.InsetsWrapper;

public class s1_2 extends InsetsWrapper {
    public s1_2(WindowInsets insets) {
        super(insets);
    }

    public final int d() {
        return getTop();
    }

    public final int a() {
        return getBottom();
    }

    public final int b() {
        return getLeft();
    }

    public final int c() {
        return getRight();
    }
}
