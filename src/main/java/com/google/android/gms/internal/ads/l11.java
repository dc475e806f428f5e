/*
 * Abstract base that always calls the ha.d_2 constructor with null.
 */
package com.google.android.gms.internal.ads;

public abstract class l11 extends ha.d_2 {
    public l11() {
        super(null);
    }
}
