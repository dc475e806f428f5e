// Stand-in for AppCompat's MenuBuilder.Callback (R8-renamed): f on item selected, k on mode change.
package m;

import android.view.MenuItem;

public interface m_2 {
    boolean f(o_2 menu, MenuItem item);

    void k(o_2 menu);
}
