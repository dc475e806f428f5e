// Stand-in for AppCompat's ToolbarActionBar (R8-renamed): r is the window callback menu picks go to.
package app.wrapper;

import android.view.Window;

public class u0_2 {
    public Window.Callback r;
}
