package app.cast;

import com.tv.cast.fire.AppOpenManager;

public final class AppOpenAdCallback extends ha.d_2 {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager appOpenManager) {
        super(null);
        this.manager = appOpenManager;
    }

    // Ad dismissed: drop the shown ad and load a new one
    @Override // ha.d_2
    public void b() {
        AppOpenManager appOpenManager = this.manager;
        // Null the ad before loadAd() so a dismissed ad is never shown twice. isShowingAd is
        // static and shared by every manager.
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override // ha.d_2
    public void c() {
    }

    // Ad shown
    @Override // ha.d_2
    public void d() {
        AppOpenManager.isShowingAd = true;
    }
}
