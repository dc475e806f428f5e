// Stand-in for AppCompat's CascadingMenuPopup (R8-renamed): q posts submenu changes, s lists the menus shown.
package m;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class i_2 {
    public final Handler q = new Handler(Looper.getMainLooper());
    public final ArrayList<h_2> s = new ArrayList<>();
}
