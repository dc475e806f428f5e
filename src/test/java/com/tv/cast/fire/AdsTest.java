/*
 * Tests the ad settings against a local HTTP server on port 8091 that serves a temp file. Each
 * test may rewrite the file, and it is reset to SETTINGS after every test. Most tests first wait
 * for the settings fetch that the application start queued, then check what was stored, which ads
 * the welcome screen and the exit path show, and how a partial, missing or silent reply is
 * handled. All tests share one server, so a test that stops it must start it again in finally.
 */
package com.tv.cast.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cast.AdConfigTask;

import com.google.android.gms.ads.AdActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import adserver.AdSettingsServer;

/** Job 8's ad part: the settings fetched at start, and the ads they turn on or off. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Every value differs, so each stored-key assertion pins the right field. The replace calls
     * below edit this exact text, so its spelling of "yes" and of the NativeAdvanceAd pair must
     * stay as it is.
     */
    private static final String SETTINGS = "{\"AdShow\":\"yes\",\"BannerAd\":\"b1\",\"InterstitialAd\":\"i1\","
            + "\"OpenAppAd\":\"o1\",\"NativeAdvanceAd\":\"n1\",\"Privacy\":\"http://127.0.0.1:8091/privacy.html\"}";
    private static File served;
    private static HttpServer server;

    @BeforeClass
    public static void serveSettings() throws Exception {
        served = File.createTempFile("ads", ".json");
        Files.writeString(served.toPath(), SETTINGS);
        // Bound to 8091, the same port the Privacy value in SETTINGS names.
        server = AdSettingsServer.start(served, 8091);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @After
    public void serveTheDefault() throws Exception {
        // Restores the default text, so a test that rewrote the file does not pass its settings on
        // to the next test.
        Files.writeString(served.toPath(), SETTINGS);
    }

    private static DataHolder app() {
        return (DataHolder) RuntimeEnvironment.getApplication();
    }

    private static String fetch() throws Exception {
        // Runs a fresh fetch and blocks until it finishes; the tests below read its result as the
        // AdShow value in effect afterward.
        return new AdConfigTask(app()).execute("").get();
    }

    /** Waits for the settings fetch the start ran in the background, and what it hands back on the main thread. */
    private static void fetchedAtStart() throws Exception {
        // SERIAL_EXECUTOR runs one task at a time in submission order. Once this no-op has run,
        // every AsyncTask queued before it has finished, including the fetch started at launch.
        java.util.concurrent.FutureTask<Void> after = new java.util.concurrent.FutureTask<>(() -> null);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(after);
        after.get(20, java.util.concurrent.TimeUnit.SECONDS);
        // Idling the main looper then delivers whatever the fetch posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startStoresTheFetchedSettingsAndShowsEveryAd() throws Exception {
        fetchedAtStart();
        SharedPreferences prefs = app().preferences;
        // Each key must match SETTINGS exactly, which shows the fetched JSON was stored field by
        // field.
        assertEquals("yes", prefs.getString("AdShow", null));
        assertEquals("b1", prefs.getString("BannerAd", null));
        assertEquals("i1", prefs.getString("InterstitialAd", null));
        assertEquals("o1", prefs.getString("OpenAppAd", null));
        assertEquals("n1", prefs.getString("NativeAdvanceAd", null));
        assertEquals("http://127.0.0.1:8091/privacy.html", prefs.getString("Privacy", null));

        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        ViewGroup banner = welcome.findViewById(R.id.bannerContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // With AdShow set to yes, the banner container is visible and its first child's first
        // child holds the placeholder text.
        assertEquals("Ad banner (placeholder)", ((TextView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getText());

        // The interstitial loaded at start shows on the way out.
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets the interstitial load that began at start finish, so interstitialAd
        // is set before the exit.
        assertNotNull(app().interstitialAd);
        welcome.onBackPressed();
        // Leaving through the exit dialog's disconnect button is the path that shows the
        // interstitial. The started AdActivity is identified by its kind extra.
        welcome.exitDialog.findViewById(R.id.dialog_disconnect).performClick();
        Intent ad = shadowOf(app()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("Interstitial ad", ad.getStringExtra("kind"));

        // The app-open ad loaded on the first start shows when the app comes back.
        controller.pause().stop();
        // Pausing, stopping, restarting and resuming the activity stands in for leaving and
        // returning. The app-open ad is started from the activity, so it is read from welcome's
        // own shadow and not from the application's.
        controller.restart().resume();
        Intent appOpen = shadowOf(welcome).getNextStartedActivity();
        assertEquals("App open ad", appOpen.getStringExtra("kind"));
    }

    @Test
    public void aSettingsServerThatDoesNotAnswerDoesNotHoldUpTheStart() throws Exception {
        // The shared server is stopped so that a silent socket can take port 8091.
        server.stop(0);
        // The socket binds 8091 on loopback but never accepts or answers, so the start's fetch can
        // connect and then gets no reply.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(8091, 50, java.net.InetAddress.getLoopbackAddress())) {
            long start = System.currentTimeMillis();
            // onCreate is called directly and must return within 2000 ms, even though the fetch it
            // starts never gets a reply.
            app().onCreate();
            assertTrue(System.currentTimeMillis() - start < 2000);
        } finally {
            server = AdSettingsServer.start(served, 8091);
        }
    }

    @Test
    public void anotherAdShowValueTurnsEveryAdOff() throws Exception {
        fetchedAtStart();
        // Only AdShow changes, from yes to off, and fetch returns the new value.
        Files.writeString(served.toPath(), SETTINGS.replace("\"yes\"", "\"off\""));
        assertEquals("off", fetch());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.GONE, welcome.findViewById(R.id.bannerContainer).getVisibility());
        // With the holder's setting off, the disconnect button must go straight to
        // ThankYouActivity, and no other activity may start after it, so no ad opens.
        welcome.dataHolder.adShowSetting = "off";
        welcome.onBackPressed();
        welcome.exitDialog.findViewById(R.id.dialog_disconnect).performClick();
        assertEquals(ThankYouActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aReplyMissingAKeyOrADownServerKeepsTheStoredSettings() throws Exception {
        fetchedAtStart();
        // This reply sets AdShow to off but lacks NativeAdvanceAd. Because a key is missing, fetch
        // still returns yes and the stored yes is unchanged.
        Files.writeString(served.toPath(), SETTINGS.replace("\"yes\"", "\"off\"").replace(",\"NativeAdvanceAd\":\"n1\"", ""));
        assertEquals("yes", fetch());
        assertEquals("yes", app().preferences.getString("AdShow", null));

        // With no server at all, the fetch fails and the stored yes is returned again.
        server.stop(0);
        try {
            assertEquals("yes", fetch());
            assertEquals("yes", app().preferences.getString("AdShow", null));
        } finally {
            server = AdSettingsServer.start(served, 8091);
        }
        // The other stored keys also survive both failed fetches.
        assertTrue(app().preferences.getString("BannerAd", "").equals("b1"));
    }

    /**
     * Issue 9: a loaded interstitial shows once (its oo0 state, on the m6 clock): shown twice before
     * the next one has loaded, it opens once; its period over, it may show again.
     */
    @Test
    @org.robolectric.annotation.Config(instrumentedPackages = "com.google.android.gms.internal.ads") // its clock is the test's
    public void anInterstitialShowsOnceUntilItsPeriodIsOver() throws Exception {
        // The earlier ad is kept so it can be compared with, and called again, after the next ad
        // has loaded.
        fetchedAtStart();
        l5.a_2 shown = app().interstitialAd;
        // The first call opens the interstitial. The second call, made before another ad has
        // loaded, starts nothing.
        app().showInterstitialIfReady();
        assertEquals("Interstitial ad", shadowOf(app()).getNextStartedActivity().getStringExtra("kind"));
        app().showInterstitialIfReady();
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Idling lets the next interstitial load, so interstitialAd now holds a different object
        // from the one already shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(shown, app().interstitialAd);
        // Counting from these advances, b(null) on the shown ad still starts nothing at 59 s. One
        // more second, 60 s in all, and it opens again, so the period ends after 59 s and by 60 s.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(59));
        shown.b(null);
        assertNull(shadowOf(app()).getNextStartedActivity());
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        shown.b(null);
        assertEquals("Interstitial ad", shadowOf(app()).getNextStartedActivity().getStringExtra("kind"));
    }
}
