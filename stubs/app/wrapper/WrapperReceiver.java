// Stand-in for the library BroadcastReceiver that ApiCompat.registerWrapperReceiver registers;
// its onReceive is not in the first commit.
package app.wrapper;

import android.content.BroadcastReceiver;

public abstract class WrapperReceiver extends BroadcastReceiver {
}
