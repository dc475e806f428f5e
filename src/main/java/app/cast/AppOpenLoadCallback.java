/*
 * Receives the result of an app-open ad load for an AppOpenManager: a loaded ad is stored on the
 * manager with the current time in epoch milliseconds as loadTime, and a failed load changes
 * nothing.
 */
package app.cast;

import com.google.android.gms.internal.ads.va;
import com.tv.cast.fire.AppOpenManager;

import java.util.Date;

public final class AppOpenLoadCallback extends d5.a_2 {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }

    // Load failed
    @Override // d5.a_2
    public void E(b5.l_2 loadAdError) {
    }

    // Ad loaded
    @Override // d5.a_2
    public void F(Object loaded) {
        va appOpenAd = (va) loaded;
        AppOpenManager appOpenManager = this.manager;
        appOpenManager.appOpenAd = appOpenAd;
        appOpenManager.loadTime = new Date().getTime();
    }
}
