// Stand-in for the ad service's InterstitialAd: a() loads one for an ad unit (a missing unit
// fails), b() shows it full screen, once: its oo0 state goes from 1 to 3 when it shows, and oo0
// lets it back to 1 after its period.
package l5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.internal.ads.oo0;

public class a_2 {
    public final Context context;
    public final String adUnitId;
    public final oo0 state = new oo0(new m6.b_2());

    public a_2(Context context, String adUnitId) {
        this.context = context.getApplicationContext();
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, b5.f_2 request, d5.a_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only these ids fail here, while the ads SDK loads over the network and can also fail
            // for other reasons.
            if (adUnitId == null || adUnitId.isEmpty() || adUnitId.equals("unknown")) {
                callback.E(new b5.l_2(1, "Invalid ad unit id"));
            } else {
                callback.F(new a_2(context, adUnitId));
            }
        });
    }

    /** show; without an activity it starts from the application in a new task. */
    public void b(Activity activity) {
        state.a();
        if (state.d != 1) {
            return;
        }
        state.b(1, 3);
        Intent intent = new Intent(context, AdActivity.class).putExtra("kind", "Interstitial ad");
        if (activity == null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            activity.startActivity(intent);
        }
    }
}
