// Stand-in for the ad service's AppOpenAd: a() loads one for an ad unit (a missing unit fails);
// a.m3() shows it over an activity and reports to the callback held in b. It shows once: its oo0
// state goes from 1 to 3 when it shows (oo0 lets it back to 1 after its period); a show refused
// reports a failure.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;

public class va {
    public final Shower a = new Shower();
    public final Callbacks b = new Callbacks();
    public final oo0 state = new oo0(new m6.b_2());

    public static void a(Context context, String adUnitId, b5.f_2 request, d5.a_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any other unit id loads at once with no request sent, whereas the real AppOpenAd
            // load fetches an ad and can fail for no fill or network errors.
            if (adUnitId == null || adUnitId.isEmpty() || adUnitId.equals("unknown")) {
                callback.E(new b5.l_2(1, "Invalid ad unit id"));
            } else {
                callback.F(new va());
            }
        });
    }

    public static class Callbacks {
        public ha.d_2 a;
    }

    public class Shower {
        public void m3(p6.b_2 activity, Callbacks callbacks) throws android.os.RemoteException {
            Activity shown = (Activity) activity.a;
            state.a();
            if (shown == null || state.d != 1) {
                if (callbacks.a != null) {
                    callbacks.a.c();
                }
                return;
            }
            state.b(1, 3);
            if (callbacks.a != null) {
                AdActivity.onDismissed = callbacks.a::b;
            }
            shown.startActivity(new Intent(shown, AdActivity.class).putExtra("kind", "App open ad"));
            if (callbacks.a != null) {
                callbacks.a.d();
            }
        }
    }
}
