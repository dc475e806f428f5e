// Stand-in for the ad service's flag registry: N8 turns on background initialization; V4 is the
// period in ms after which oo0 leaves state 3.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class je {
    public static final fe N8 = new fe(Boolean.FALSE);
    public static final fe V4 = new fe(Long.valueOf(60000L));

    public static void a(Context context) {
    }
}
