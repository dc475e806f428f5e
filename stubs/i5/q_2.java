// Stand-in for the ad service's client singletons: d.c reads flags.
package i5;

import com.google.android.gms.internal.ads.fe;

public class q_2 {
    public static final q_2 d = new q_2();

    public final FlagReader c = new FlagReader();

    public static class FlagReader {
        public Object a(fe flag) {
            return flag.k();
        }
    }
}
