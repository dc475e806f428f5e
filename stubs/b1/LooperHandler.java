// Stand-in for Play services' base Handler on a given Looper (the int picks the R8-merged variant).
package b1;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper, int variant) {
        super(looper);
    }
}
