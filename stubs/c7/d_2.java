// Stand-in for AppCompat's ActionBar with the R8-renamed members the activities call; it drives
// the framework ActionBar that the activity's Toolbar backs.
package c7;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class d_2 {
    public final ActionBar bar;

    public d_2(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void P(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setHomeAsUpIndicator */
    public void R(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }

    /** setDisplayShowHomeEnabled(true) */
    public void S() {
        bar.setDisplayShowHomeEnabled(true);
    }

    /** setDisplayShowTitleEnabled(false) */
    public void U() {
        bar.setDisplayShowTitleEnabled(false);
    }

    /** setTitle */
    public void V(CharSequence title) {
        bar.setTitle(title);
    }
}
