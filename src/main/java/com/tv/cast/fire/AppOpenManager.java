/*
 * Keeps at most one loaded va ad for the process and shows it whenever the whole app comes back to
 * the foreground. The constructor reads the AdShow flag and the OpenAppAd unit id once from
 * default shared preferences, then registers for every activity's lifecycle so currentActivity
 * tracks the visible screen, and also observes the process lifecycle. On each foreground start,
 * onStart either shows the held ad in currentActivity or asks loadAd for a new one through an
 * AppOpenLoadCallback. This class only reads appOpenAd, loadTime and isShowingAd; nothing here
 * assigns them after initialisation.
 */
package com.tv.cast.fire;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.cast.AppOpenAdCallback;
import app.cast.AppOpenLoadCallback;

import b5.f_2;

import com.google.android.gms.internal.ads.va;

import java.util.Date;

import k5.e0_2;

import p6.b_2;

import app.rpc.RpcDispatcher;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "AppOpenManager";

    public va appOpenAd = null;
    public AppOpenLoadCallback loadCallback;

    public final DataHolder dataHolder;
    public Activity currentActivity;

    public final String showAdFlag;
    public final String openAppAdId;

    /**
     * Static, so the check in onStart holds across all instances in the process.
     */
    public static boolean isShowingAd = false;

    /**
     * Milliseconds since the epoch, compared with new Date().getTime() in isAdAvailable.
     */
    public long loadTime = 0;

    /** Constructor. */
    public AppOpenManager(DataHolder dataHolder) {
        SharedPreferences preferences;
        // DataHolder serves both as the Context for preferences and as the Application whose
        // activity callbacks are registered.
        preferences = PreferenceManager.getDefaultSharedPreferences(dataHolder);
        // Both values are read only here, so later preference changes are not seen; the default
        // "unknown" contains no "yes" and so disables showing.
        this.showAdFlag =  preferences.getString("AdShow", "unknown");
        this.openAppAdId =  preferences.getString("OpenAppAd", "unknown");
        this.dataHolder = dataHolder;
        dataHolder.registerActivityLifecycleCallbacks(this);
        // Process-wide registration is what makes onStart run when the app as a whole, not a
        // single activity, comes to the foreground.
        ProcessLifecycleOwner.s.p.b(this);
    }

    /** Request an ad. */
    public final void loadAd() {
        // Do not load an ad while an unused one that is still fresh is available.
        if (isAdAvailable()) {
            return;
        }

        // A new callback is built and kept in the field for each request.
        loadCallback = new AppOpenLoadCallback(this);
        f_2 request = new f_2(new RpcDispatcher(25));
        va.a(
                dataHolder, openAppAdId, request, loadCallback);
    }

    /** Check if ad exists and was loaded less than four hours ago. */
    public final boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000, so an ad loaded at time T is usable until just before
        // T + 14400000; with loadTime still 0 any held ad counts as stale.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Any stored value containing "yes" enables ads; otherwise neither showing nor loading
        // happens.
        if(showAdFlag.contains("yes")){
            if(!isShowingAd && isAdAvailable()){
                Log.d(LOG_TAG, "Will show ad.");

                AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);
                // The callback goes into the ad's b holder before the show call, because that
                // holder is what m3 receives along with the activity.
                appOpenAd.b.a = fullScreenContentCallback;
                try {
                    // The ad is shown in whichever activity was last started or resumed.
                    appOpenAd.a.m3(new b_2(currentActivity), appOpenAd.b);
                } catch (RemoteException e) {
                    // A failed show is only logged; no new ad is requested on this path.
                    e0_2.l("#007 Could not call remote method.", e);
                }

            }else{
                Log.d(LOG_TAG, "Can not show ad.");
                // Also reached while an ad is showing; loadAd itself returns early when a fresh ad
                // is held, so a request is sent only when none is held or it is stale.
                loadAd();
            }
        }
        Log.d(LOG_TAG, "onStart");
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Updated on both start and resume so currentActivity follows the visible screen.
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(
            Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared whenever any activity is destroyed, whichever one it was.
        currentActivity = null;
    }

}
