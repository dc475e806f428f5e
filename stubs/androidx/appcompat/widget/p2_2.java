// Stand-in for AppCompat's MenuItemHoverListener (R8-renamed): e on hover enter, o on hover exit.
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface p2_2 {
    void e(m.o_2 menu, m.q_2 item);

    void o(m.o_2 menu, MenuItem item);
}
