// Stand-in for androidx's Fragment: the framework Fragment, with the R8-renamed setter the app calls.
package androidx.fragment.app;

import android.os.Bundle;

public class Fragment extends android.app.Fragment {
    /** setArguments */
    public void J(Bundle args) {
        setArguments(args);
    }
}
