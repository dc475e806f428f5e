// Stand-in for androidx's ComponentActivity (R8-renamed), the base of AppCompat's activities.
package androidx.activity;

import android.app.Activity;

public class h_2 extends Activity {
}
