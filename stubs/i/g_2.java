// Stand-in for AppCompat's ActionBarDrawerToggle (R8-renamed): the toolbar's navigation button
// opens and closes the start drawer, or runs h while the drawer indicator is off.
package i;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.wrapper.c;

import com.tv.cast.fire.R;

public class g_2 implements DrawerLayout.DrawerListener {
    /** the toolbar delegate */
    public final c a;
    public final DrawerLayout b;
    /** the drawer indicator; its level follows the drawer's position */
    public final Drawable c;
    /** the navigation icon the toolbar had before */
    public final Drawable d;
    /** drawerIndicatorEnabled */
    public boolean e = true;
    /** descriptions for the closed and the open drawer */
    public final int f = R.string.drawer_open;
    public final int g = R.string.drawer_close;
    /** the navigation click listener while the indicator is off */
    public View.OnClickListener h;
    /** the hidden-icon warning was logged */
    public boolean i;

    public g_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        a = new c(toolbar);
        b = drawerLayout;
        // A plain white drawable here; AppCompat's toggle draws an animated drawer-arrow icon.
        c = new ColorDrawable(Color.WHITE);
        d = toolbar.getNavigationIcon();
        toolbar.setNavigationOnClickListener(view -> {
            if (e) {
                b();
            } else if (h != null) {
                h.onClick(view);
            }
        });
    }

    /** setPosition */
    public void a(float position) {
        c.setLevel((int) (position * 10000));
    }

    /** toggle */
    public void b() {
        // Lock modes are not consulted here; AppCompat's toggle neither opens a drawer locked
        // closed nor closes one locked open.
        View drawer = b.e(Gravity.START);
        if (drawer != null && DrawerLayout.m(drawer)) {
            b.c();
        } else {
            b.q();
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        a(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }
}
