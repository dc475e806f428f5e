// Stand-in for androidx ViewCompat's view-animator map (R8-renamed).
package l0;

import java.util.WeakHashMap;

public class s0_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
