// Stand-in for AppCompat's ActionBarDrawerToggle.Delegate: what the toggle needs of the action bar.
package app.wrapper;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface BitmapPool {
    void setActionBarTitle(int resId);

    void setActionBarIcon(Drawable icon, int resId);

    boolean isActionBarShowing();

    Context getContext2();

    Drawable getHomeIndicator();
}
