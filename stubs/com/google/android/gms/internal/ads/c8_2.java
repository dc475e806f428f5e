// Stands in for play-services-ads' internal signal collector c8_2 (R8-renamed): i builds one, l starts it.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public class c8_2 {
    public static c8_2 i(String clientId, Context context, ExecutorService executor, boolean flag, boolean enabled) {
        return new c8_2();
    }

    public void l() {
    }
}
