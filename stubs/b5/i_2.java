// Stand-in for the ad service's AdView.
package b5;

import android.content.Context;

public class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
