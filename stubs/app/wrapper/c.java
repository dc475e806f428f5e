// Stand-in for ActionBarDrawerToggle's toolbar delegate (R8-renamed): it sets the toolbar's
// navigation icon and its description.
package app.wrapper;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

public class c {
    public final Toolbar toolbar;
    public final CharSequence defaultDescription;

    public c(Toolbar toolbar) {
        this.toolbar = toolbar;
        this.defaultDescription = toolbar.getNavigationContentDescription();
    }

    /** isNavigationVisible: a toolbar always shows its navigation button. */
    public boolean i() {
        return true;
    }

    /** setActionBarUpIndicator */
    public void d(Drawable upDrawable, int contentDescRes) {
        toolbar.setNavigationIcon(upDrawable);
        if (contentDescRes == 0) {
            toolbar.setNavigationContentDescription(defaultDescription);
        } else {
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }
}
