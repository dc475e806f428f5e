// Stand-in for AppCompatActivity with the R8-renamed members the activities call: r(Toolbar)
// makes the toolbar the action bar, q() returns it, n() is the fragment manager.
package app.wrapper;

import androidx.activity.h_2;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.m0_2;

import androidx.appcompat.app.ActionBar;

public class p_2 extends h_2 {
    /** setSupportActionBar */
    public void r(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar */
    public ActionBar q() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }

    /** getSupportFragmentManager */
    public m0_2 n() {
        // A new wrapper on each call; getSupportFragmentManager returns one shared manager.
        return new m0_2(getFragmentManager());
    }
}
