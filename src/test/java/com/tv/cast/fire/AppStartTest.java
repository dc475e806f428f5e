/*
 * Tests the launch and exit path under Robolectric: the splash screen's timed hand-off to
 * WelcomeActivity, the Welcome and Connect screens, the exit dialog both reach on back, and
 * ThankYouActivity closing the app. Started activities are read one at a time from the
 * application's shadow, in the order they started. After each test, any platform the Connect
 * screen started is stopped, its serial executor is drained and the shared instance is cleared, so
 * the next test starts with no platform.
 */
package com.tv.cast.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import device.connection.ExecutorHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import platform.PlatformManager;

/** Jobs 1 and 2: the launch, the welcome screen and the way out of the app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The Connect screen starts discovery: stop it, so no platform of this test runs on. */
    @After
    public void stopDiscovery() throws Exception {
        if (PlatformManager.getInstance() != null) {
            // Stopping is not enough by itself. The no-op submitted to ExecutorHolder.serial and
            // awaited waits for all work already queued there, and only then is the static
            // instance cleared.
            PlatformManager.getInstance().stop();
            ExecutorHolder.serial.submit(() -> { }).get();
            // Clearing the static instance gives the next test no platform, which the null check
            // above expects.
            PlatformManager.instance = null;
        }
    }

    private static Intent nextStarted() {
        // Each call takes the next started activity in order, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splashOpensWelcomeAfterThreeSeconds() {
        // The splash is launched through the package's own launch intent, as the launcher would do
        // it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.tv.cast.fire");
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // After 2900 ms nothing has started. After 200 ms more, 3100 ms in all, WelcomeActivity
        // has started and the splash is finishing, so the delay lies between 2.9 and 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void welcomeButtonOpensConnectWithAnEmptyList() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The intent that the welcome button's click starts is reused below to build the Connect
        // screen.
        welcome.findViewById(R.id.btnWelcome).performClick();
        Intent connect = nextStarted();
        assertEquals(ConnectActivity.class.getName(), connect.getComponent().getClassName());
        ConnectActivity screen = Robolectric.buildActivity(ConnectActivity.class, connect).setup().get();
        // A newly opened Connect screen shows its progress bar, and its adapter's a() is 0.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progressBar).getVisibility());
        assertEquals(0, screen.adapter.a());
    }

    @Test
    public void backOpensTheExitDialogWhoseButtonsCancelOrLeave() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel only dismisses the dialog; the welcome screen does not finish.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(welcome.isFinishing());

        // The second back press is answered through the dialog captured on the first press, and
        // its disconnect button opens ThankYouActivity.
        welcome.onBackPressed();
        dialog.findViewById(R.id.dialog_disconnect).performClick();
        assertEquals(ThankYouActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void connectBackGoesThroughTheExitDialogToo() {
        // ConnectActivity is built without an intent. Its back press shows its own exitDialog,
        // which leads out the same way.
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        connect.onBackPressed();
        assertTrue(connect.exitDialog.isShowing());
        connect.exitDialog.findViewById(R.id.dialog_disconnect).performClick();
        assertEquals(ThankYouActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void thankYouLeavesTheAppByItsButtonOrBack() {
        // Each exit path is checked on a separate instance, so one finishing cannot hide the
        // other.
        ThankYouActivity byButton = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        byButton.findViewById(R.id.exit_btn).performClick();
        assertTrue(byButton.isFinishing());

        ThankYouActivity byBack = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        byBack.onBackPressed();
        assertTrue(byBack.isFinishing());
    }
}
