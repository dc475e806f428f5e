// Stand-in for the ad-service loader R8 merged under this name: F3 loads one ad format for m, c.d() hands back the result.
package app.rpc;

import com.google.android.gms.internal.ads.es;
import com.google.android.gms.internal.ads.g01;

public class b_2 {
    public Object m;
    public es c;

    public b_2 F3(Object context, Object request, String format, Object listener, Object extras) {
        b_2 loaded = new b_2();
        loaded.m = m;
        loaded.c = new es(new g01());
        return loaded;
    }
}
