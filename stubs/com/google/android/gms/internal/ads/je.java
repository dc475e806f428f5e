// Stand-in for the ad service's flag registry: N8 turns on background initialization.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class je {
    public static final fe N8 = new fe(Boolean.FALSE);

    public static void a(Context context) {
    }
}
