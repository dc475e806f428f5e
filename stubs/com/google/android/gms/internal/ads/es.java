// Stand-in for an ad-service event sink (R8-renamed): b receives events (the stand-in keeps none), d hands back what it holds.
package com.google.android.gms.internal.ads;

public class es {
    public final Object value;

    public es(Object value) {
        this.value = value;
    }

    public void b(r5_2 event) {
    }

    public Object d() {
        return value;
    }
}
