// Stand-in for the Handler Play services' pending-result tracker keeps for its owner.
package app.api;

import android.os.Handler;
import android.os.Looper;

public class PendingHandler extends Handler {
    public final PendingResultTracker owner;

    public PendingHandler(PendingResultTracker owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }
}
