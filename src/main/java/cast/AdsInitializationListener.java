/*
 * Logs the ad SDK's initialization result at debug level, printing the status through its
 * toString.
 */
package cast;

import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Logs when the ad service has finished initializing. */
public class AdsInitializationListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(Object status) {
        Log.d("DataHolder", "Ads initialized: " + status);
    }
}
