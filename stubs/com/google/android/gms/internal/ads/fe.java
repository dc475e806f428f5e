// Stand-in for one of the ad service's feature flags, with its value.
package com.google.android.gms.internal.ads;

public class fe {
    public final Object value;

    public fe(Object value) {
        this.value = value;
    }

    public Object k() {
        return value;
    }
}
