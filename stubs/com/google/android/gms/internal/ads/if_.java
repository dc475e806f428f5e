// Stand-in for the ad service's initialization-thread flags.
package com.google.android.gms.internal.ads;

public class if_ {
    public static final fe a = new fe(Boolean.FALSE);
    public static final fe b = new fe(Boolean.FALSE);
}
