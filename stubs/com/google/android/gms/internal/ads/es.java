// Stand-in for an ad-service event sink (R8-renamed): b takes events, d hands back what it holds.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class es {
    public final Object value;
    public final ArrayList<r5_2> events = new ArrayList<>();

    public es(Object value) {
        this.value = value;
    }

    public void b(r5_2 event) {
        events.add(event);
    }

    public Object d() {
        return value;
    }
}
