/*
 * For every broadcast it receives, passes the text "Time changed: " plus the intent's action to
 * e_2.x with no throwable. It keeps no state and changes nothing.
 */
package time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Logs clock and time-zone changes; cached lifetimes are measured on the elapsed clock. */
public final class TimeChangeListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        com.bumptech.glide.e_2.x("TimeChangeListener", "Time changed: " + intent.getAction(), null);
    }
}
