// Stand-in for AppCompat's ActionBarDrawerToggle API-18 helpers: the home button's description and indicator.
package app.wrapper;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public final class ActionBarCompat {
    public static void setTitle(ActionBar actionBar, int resId) {
        actionBar.setHomeActionContentDescription(resId);
    }

    public static void setIcon(ActionBar actionBar, Drawable icon) {
        actionBar.setHomeAsUpIndicator(icon);
    }
}
