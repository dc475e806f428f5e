// Stand-in for the ad service's InterstitialAd: a() loads one for an ad unit (a missing unit
// fails), b() shows it full screen.
package l5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;

public class a_2 {
    public final Context context;
    public final String adUnitId;

    public a_2(Context context, String adUnitId) {
        this.context = context.getApplicationContext();
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, b5.f_2 request, d5.a_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty() || adUnitId.equals("unknown")) {
                callback.E(new b5.l_2(1, "Invalid ad unit id"));
            } else {
                callback.F(new a_2(context, adUnitId));
            }
        });
    }

    /** show; without an activity it starts from the application in a new task. */
    public void b(Activity activity) {
        Intent intent = new Intent(context, AdActivity.class).putExtra("kind", "Interstitial ad");
        if (activity == null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            activity.startActivity(intent);
        }
    }
}
