// Stand-in for the library BroadcastReceiver that ApiCompat.registerTimeChangeReceiver registers;
// its onReceive is not in the first commit.
package app.listener;

import android.content.BroadcastReceiver;

public abstract class TimeChangeListener extends BroadcastReceiver {
}
