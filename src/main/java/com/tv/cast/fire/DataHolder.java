/*
 * Holds state for the app's activities, which cast getApplication() to this type to reach the
 * connected device, the ad settings and the interstitial ad. onCreate sets up device discovery,
 * starts the mobile ads SDK through a locked handshake on its settings object, and seeds the ad
 * preferences from resources on the first run. It then fetches fresh settings in the background.
 * Each show made through showInterstitialIfReady is followed by a new load through
 * loadInterstitial.
 */
package com.tv.cast.fire;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import b5.f_2;
import b5.p_2;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.google.android.gms.internal.ads.al;
import com.google.android.gms.internal.ads.if_;
import com.google.android.gms.internal.ads.je;
import com.google.android.gms.internal.ads.nr;

import app.cast.AdConfigTask;
import cast.AdsInitializationListener;
import app.cast.DeviceConnectionListener;
import app.cast.InterstitialLoadCallback;
import app.cast.LaunchListener;

import i5.g2_2;
import i5.h2;
import i5.i2_2;
import i5.q_2;
import i5.t2_2;

import java.util.ArrayList;

import k5.e0_2;

import l5.a_2;

import app.rpc.RpcDispatcher;

public class DataHolder extends Application {
    /**
     * FolderDisplayActivity reads this when it opens. It may be null there, and that screen then
     * shows a blank device name.
     */
    public ConnectableDevice connectedDevice;
    public String adShowSetting;
    public String interstitialAdId;
    public a_2 interstitialAd;
    public int adLoadAttempts = 0;


    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    /**
     * Uses whatever interstitialAdId holds when it is called and hands the load result to an
     * InterstitialLoadCallback bound to this object.
     */
    public void loadInterstitial() {

        f_2 adRequest = new f_2(new RpcDispatcher(25));

        a_2.a(this, interstitialAdId, adRequest,
                new InterstitialLoadCallback(this));
    }

    /**
     * Does nothing unless an ad object is held and AdShow contains "yes". Otherwise it calls
     * b(null) on the held ad and at once starts the next load.
     */
    public void showInterstitialIfReady() {
        if (interstitialAd != null) {
            if (adShowSetting.contains("yes")) {
                interstitialAd.b(null);
                loadInterstitial();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DiscoveryManager.init(getApplicationContext());

        // Mobile Ads initialization
        AdsInitializationListener initListener = new AdsInitializationListener();
        i2_2 adsSettings = i2_2.c();
        boolean startInitialization = false;
        // Under lock a, there are three cases. If flag c is set, the listener is only queued. If
        // neither c nor d is set, this call sets c, queues the listener and runs the start block
        // below. If d is set, b() is called instead of queuing.
        synchronized (adsSettings.a) {
            if (adsSettings.c) {
                adsSettings.b.add(initListener);
            } else if (!adsSettings.d) {
                adsSettings.c = true;
                adsSettings.b.add(initListener);
                startInitialization = true;
            } else {
                adsSettings.b();
            }
        }
        if (startInitialization) {
            // The start work runs outside lock a but under lock e. A RemoteException in the setup
            // calls is only logged, and the code still goes on to je.a and the thread choice.
            synchronized (adsSettings.e) {
                try {
                    adsSettings.a(this);
                    adsSettings.f.S0(new h2(adsSettings));
                    adsSettings.f.f1(new al());
                    p_2 requestConfiguration = adsSettings.g;
                    // The request configuration is sent only when either of its two values differs
                    // from -1.
                    if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                        try {
                            adsSettings.f.E2(new t2_2(requestConfiguration));
                        } catch (RemoteException e) {
                            e0_2.h("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    e0_2.k("MobileAdsSettingManager initialization failed", e);
                }
                je.a(this);
                // Both branches also need je.N8. Flag if_.a picks executor nr.a with mode 0, and
                // flag if_.b picks nr.b with mode 1. With neither, the work runs on this thread
                // through e(this).
                if ((Boolean) if_.a.k() && (Boolean) q_2.d.c.a(je.N8)) {
                    e0_2.e("Initializing on bg thread");
                    nr.a.execute(new g2_2(adsSettings, this, 0));
                } else if ((Boolean) if_.b.k() && (Boolean) q_2.d.c.a(je.N8)) {
                    nr.b.execute(new g2_2(adsSettings, this, 1));
                } else {
                    e0_2.e("Initializing on calling thread");
                    adsSettings.e(this);
                }
            }
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();

        adShowSetting = preferences.getString("AdShow", "unknown");
        // When AdShow was never stored, all six keys are written from resources. commit writes
        // them synchronously, so a screen that reads BannerAd or AdShow afterwards gets these
        // values rather than "unknown".
        if (adShowSetting.equals("unknown")) {
            preferencesEditor.putString("BannerAd", getResources().getString(R.string.BannerAd));
            preferencesEditor.putString("InterstitialAd", getResources().getString(R.string.InterstitialAd));
            preferencesEditor.putString("OpenAppAd", getResources().getString(R.string.OpenAppAd));
            preferencesEditor.putString("NativeAdvanceAd", getResources().getString(R.string.NativeAdvanceAd));
            preferencesEditor.putString("Privacy", getResources().getString(R.string.Privacy));
            preferencesEditor.putString("AdShow", getResources().getString(R.string.AdShow));
            preferencesEditor.commit();
        }
        // The settings are fetched in the background, so the start does not wait on the network;
        // AdConfigTask.onPostExecute goes on with the fetched settings, on the main thread.
        new AdConfigTask(this).execute("");
    }


    public static final int DEFAULT_VALUE = 0;
    final ArrayList recentDeviceMedia = new ArrayList<>();

    public final DeviceConnectionListener deviceListener = new DeviceConnectionListener(this);

    public final LaunchListener castListener = new LaunchListener(this);


}
