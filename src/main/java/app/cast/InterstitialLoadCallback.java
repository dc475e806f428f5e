/*
 * Receives interstitial load results for the DataHolder: a loaded ad is stored and the attempt
 * counter is reset, while a failure clears the stored ad and may reload.
 */
package app.cast;

import android.util.Log;

import com.tv.cast.fire.DataHolder;

public final class InterstitialLoadCallback extends d5.a_2 {
    public final DataHolder holder;

    public InterstitialLoadCallback(DataHolder dataHolder) {
        this.holder = dataHolder;
    }

    // Load failed: retry up to three times
    @Override // d5.a_2
    public void E(b5.l_2 loadAdError) {
        DataHolder dataHolder = this.holder;
        dataHolder.interstitialAd = null;
        Log.d("Interstial", "onAdFailedToLoad = " + dataHolder.adLoadAttempts + loadAdError);
        // Starting from 0, consecutive failures raise the counter to 1, 2 and 3, each followed by
        // a reload. The next failure finds 3 and resets it to 0 without reloading, so a later load
        // starts fresh.
        int attempts = dataHolder.adLoadAttempts;
        if (attempts < 3) {
            dataHolder.adLoadAttempts = attempts + 1;
            dataHolder.loadInterstitial();
            return;
        }
        dataHolder.adLoadAttempts = 0;
    }

    // Ad loaded
    @Override // d5.a_2
    public void F(Object loaded) {
        l5.a_2 ad = (l5.a_2) loaded;
        DataHolder dataHolder = this.holder;
        dataHolder.interstitialAd = ad;
        Log.d("Interstial", "onAdLoaded Loaded");
        dataHolder.adLoadAttempts = 0;
    }
}
