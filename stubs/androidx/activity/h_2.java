// Stand-in for androidx's ComponentActivity (R8-renamed), the base of AppCompat's activities.
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Framework Activity only: no androidx Lifecycle, unlike ComponentActivity.
 */
public class h_2 extends Activity {
    /** The process lifecycle follows the activities from the first one on, as the library's own start-up sets it. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ProcessLifecycleOwner.s.attach();
        super.onCreate(savedInstanceState);
    }
}
