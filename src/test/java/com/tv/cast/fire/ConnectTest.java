/*
 * Runs the app's Connect, cast and web-cast screens under Robolectric against a TV simulated by a
 * separate JVM running the StartTv test class, and checks each step by the lines that process
 * prints. The process starts once per class, and a daemon thread feeds its output into one shared
 * queue that printedLine drains, so lines are read in arrival order and a consumed line is gone
 * for later tests. Tests run in name order, which puts tvGoneWhenTappedEndsInTheLaunchError, the
 * test that kills the TV, last. Each test simulates Wi-Fi through shadowed system services, and
 * shutDown clears any platform singleton around every test.
 */
package com.tv.cast.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

import device.connection.ExecutorHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import platform.PlatformManager;

/**
 * Issues 5 and 7: the Connect screen finds a stand-in Fire TV (its own process) and casts to it;
 * the cast screen and Web Cast send the phone's files and URLs to it.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConnectTest {
    /**
     * The TV's JVM, shared by every test; stopTv destroys it, and the last test kills it forcibly.
     */
    private static Process tv;
    /**
     * Every output line of the TV process, with stderr merged into stdout, in arrival order.
     * Unread lines stay here across tests until printedLine consumes them.
     */
    private static final BlockingQueue<String> printed = new LinkedBlockingQueue<>();

    /** Starts the stand-in TV "Living Room" (start/StartTv) and waits until it is announced. */
    @BeforeClass
    public static void startTv() throws Exception {
        // Launches the current JVM binary with this test's classpath, running StartTv through
        // JUnitCore. The tv.name property passes the name that every expected line below contains,
        // and redirectErrorStream lets one reader see both streams.
        tv = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
                "-Drobolectric.usePreinstrumentedJars=false", "-Dtv.name=Living Room", "org.junit.runner.JUnitCore", "com.tv.cast.fire.StartTv")
                .redirectErrorStream(true).start();
        // Reads until the child's output ends; without a reader the child could block once its
        // output pipe fills. As a daemon thread it never keeps the test JVM alive.
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(tv.getInputStream())).lines().forEach(printed::add));
        reader.setDaemon(true);
        reader.start();
        // A null result means 120 seconds passed without the announcement, which fails the whole
        // class before any test runs.
        assertNotNull(printedLine("TV Living Room announced", 120));
    }

    @AfterClass
    public static void stopTv() {
        // After the TV is destroyed, the files pickTvAndStore copied are removed. listFiles
        // returns null when the folder was never made, and the loop condition covers that; the
        // folder itself is kept.
        tv.destroy();
        File[] stored = new File("/storage/emulated/0/CastTest").listFiles();
        for (int i = 0; stored != null && i < stored.length; i++) {
            stored[i].delete();
        }
    }

    /**
     * Waits for a line containing part, consuming and discarding every non-matching line before
     * it, and returns null at the deadline. The deadline is fixed once, so the total wait stays
     * bounded however many lines arrive: with seconds 30, end is now plus 30000 ms, and each poll
     * gets only the milliseconds still left.
     */
    private static String printedLine(String part, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        for (String line; (line = printed.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (line.contains(part)) {
                return line;
            }
        }
        return null;
    }

    /** No platform is left from an earlier test (the Connect screen boots one in the background). */
    @Before
    @After
    public void shutDown() throws Exception {
        // Stops the platform, then waits on an empty task submitted to ExecutorHolder.serial so
        // the work queued before it runs first. Clearing instance lets the next test boot a fresh
        // platform. Running both before and after each test also clears a platform that the
        // Connect screen booted in the background.
        if (PlatformManager.getInstance() != null) {
            PlatformManager.getInstance().stop();
            ExecutorHolder.serial.submit(() -> { }).get();
            PlatformManager.instance = null;
        }
    }

    /**
     * Simulates Wi-Fi going up or down: the Wi-Fi network info, the active network (null when
     * down) and the Wi-Fi connection info all change together.
     */
    private static void network(boolean wifi) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo info = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        shadowOf(connectivity).setActiveNetworkInfo(wifi ? info : null);
        android.net.wifi.WifiInfo address = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(address).setInetAddress(java.net.InetAddress.getLoopbackAddress());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.wifi.WifiManager.class)).setConnectionInfo(address);
        // Sticky, so receivers registered after this call still get the latest state. Idling the
        // main looper runs the receivers before the method returns.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !wifi));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 300 times at 100 ms, about 30 seconds, idling the main looper each round so UI
     * work posted from background threads runs. The final check is returned, so a condition that
     * turns true during the last sleep still passes.
     */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** The Connect screen with the TV listed. */
    private static ConnectActivity connectWithTv() throws InterruptedException {
        network(true);
        // setup drives the activity through create, start and resume.
        ConnectActivity screen = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewConnect);
        assertTrue("no TV listed", await(() -> list.getAdapter().a() > 0));
        return screen;
    }

    /** The first row of the Connect list. */
    private static View row(ConnectActivity screen) {
        // Climbs from the first textView1 through its parents until RecyclerView.J gives a
        // non-null value, and returns that view. It relies on a row existing, which connectWithTv
        // has already waited for.
        View view = screen.findViewById(R.id.textView1);
        while (RecyclerView.J(view) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void connectScreenListsTheTv() throws Exception {
        ConnectActivity screen = connectWithTv();
        View row = row(screen);
        assertEquals("Living Room", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertEquals("FireTV", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
        // Once a TV is listed, the progress bar must be gone.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void deviceLostIsToldToTheListener() throws Exception {
        connectWithTv();
        BlockingQueue<String> removed = new LinkedBlockingQueue<>();
        // The listener is added after the TV is listed, so only the removal caused below is
        // expected.
        DiscoveryManager.getInstance().addListener(new DiscoveryManagerListener() {
            public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) { }
            public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) { }
            public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) { removed.add(device.getFriendlyName()); }
            public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) { }
        });
        // Dropping Wi-Fi must make the manager report the TV as removed.
        network(false);
        assertTrue(await(() -> !removed.isEmpty()));
        assertEquals("Living Room", removed.peek());
    }

    @Test
    public void aClosedConnectScreenStopsItsDiscoveryAndLeavesNoListener() throws Exception {
        network(true);
        org.robolectric.android.controller.ActivityController<ConnectActivity> screen = Robolectric.buildActivity(ConnectActivity.class).setup();
        DiscoveryManager manager = DiscoveryManager.getInstance();
        // Waits on the manager's own device list, not the screen's adapter.
        assertTrue("no TV listed", await(() -> !manager.devices.isEmpty()));
        screen.destroy();
        // Destroying the screen must have removed every listener it registered.
        assertTrue(manager.listeners.isEmpty());
    }

    @Test
    public void tapSendsTheBannerToTheTv() throws Exception {
        ConnectActivity screen = connectWithTv();
        row(screen).performClick();
        // A tap both opens the folder screen and makes the TV show the banner image, which may
        // take up to 30 seconds.
        assertEquals(FolderDisplayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(printedLine("[Living Room] shows image https://media.example/image/firecast_banner.png", 30));
    }

    @Test
    public void tvGoneWhenTappedEndsInTheLaunchError() throws Exception {
        ConnectActivity screen = connectWithTv();
        // Kills the TV and waits for its exit, so the tap meets no TV at all.
        tv.destroyForcibly().waitFor();
        row(screen).performClick();
        // The launch failure is seen only through the log, under the tag "yoyoyoyo".
        assertTrue(await(() -> ShadowLog.getLogsForTag("yoyoyoyo").stream().anyMatch(log -> log.msg.startsWith("Could not launch image: ServiceCommandError"))));
    }

    /** The TV picked on the Connect screen, and files of the phone's storage in a folder's order. */
    private static org.json.JSONArray pickTvAndStore(String... samples) throws Exception {
        // Copies each sample into the CastTest folder under its bare file name, so subfolders are
        // flattened and two samples with the same name overwrite each other. Each JSON entry holds
        // url, path (with a trailing slash) and name, in argument order; the cast screen reads
        // this array from the preferences.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(java.nio.file.Paths.get("/storage/emulated/0"));
        // Connecting first selects the TV, and it also boots the platform, so storage is set up
        // before that.
        row(connectWithTv()).performClick();
        org.json.JSONArray files = new org.json.JSONArray();
        for (String sample : samples) {
            File stored = new File("/storage/emulated/0/CastTest", new File(sample).getName());
            stored.getParentFile().mkdirs();
            java.nio.file.Files.copy(new File("samples", sample).toPath(), stored.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            files.put(new org.json.JSONObject().put("url", stored.getPath()).put("path", stored.getParent() + "/").put("name", stored.getName()));
        }
        return files;
    }

    private static CastActivity castScreen(String kind, org.json.JSONArray files) {
        // commit writes synchronously, so the activity sees the kind, file list and start position
        // 0 when setup runs.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("CastMedia", kind).putString("CastMediaData", files.toString()).putInt("CastMediaPosition", 0).commit();
        return Robolectric.buildActivity(CastActivity.class).setup().get();
    }

    @Test
    public void castScreenSendsAnImageAndStepsWithAToastAtEitherEnd() throws Exception {
        CastActivity screen = castScreen("Image", pickTvAndStore("DCIM/Camera/blue.png", "DCIM/Camera/red.jpg"));
        // The photo itself goes, whole, from the phone's server.
        assertNotNull(printedLine("[Living Room] shows image http://127.0.0.1:8000/emulated/0/CastTest/blue.png \"blue.png\" (fetched "
                + new File("samples/DCIM/Camera/blue.png").length() + " bytes)", 30));
        // At position 0 Previous only shows a toast; Next then moves to red.jpg, and a second Next
        // at the last file shows the other toast.
        screen.findViewById(R.id.BtnPre).performClick();
        assertEquals("No Media Before this", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.BtnNext).performClick();
        assertNotNull(printedLine("[Living Room] shows image http://127.0.0.1:8000/emulated/0/CastTest/red.jpg \"red.jpg\" (fetched", 30));
        screen.findViewById(R.id.BtnNext).performClick();
        assertEquals("No Media After this", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void castScreenPlaysASongWhoseControlsReachTheTv() throws Exception {
        CastActivity screen = castScreen("Music", pickTvAndStore("Music/Demo/song.wav"));
        // The TV must have fetched exactly 80078 bytes.
        assertNotNull(printedLine("[Living Room] plays http://127.0.0.1:8000/emulated/0/CastTest/song.wav \"song.wav\" (fetched 80078 bytes)", 30));
        TextView position = screen.findViewById(R.id.positionText);
        TextView duration = screen.findViewById(R.id.durationText);
        // A 00:10 duration and a position past 00:00 show that playback status is coming back from
        // the TV.
        assertTrue(await(() -> "00:10".equals(duration.getText().toString()) && !"00:00".equals(position.getText().toString())));
        StartApp.drag(screen.findViewById(R.id.volumeSeekBar), 30);
        String volume = printedLine("[Living Room] setVolume: state Playing", 30);
        // The commas around the number keep a volume such as 300 from matching ", volume 30,".
        assertTrue(volume, volume.contains(", volume 30,"));
        // The progress bar's value arrives on the TV as milliseconds: 6000 gives position 6000 ms.
        StartApp.drag(screen.findViewById(R.id.progressSeekBar), 6000);
        assertNotNull(printedLine("[Living Room] seek: state Playing, position 6000 ms", 30));
        screen.findViewById(R.id.pauseButton).performClick();
        assertNotNull(printedLine("[Living Room] pause: state Paused", 30));
        // Seeking while paused keeps the Paused state, and 3000 ms shows on screen as 00:03.
        StartApp.drag(screen.findViewById(R.id.progressSeekBar), 3000);
        assertNotNull(printedLine("[Living Room] seek: state Paused, position 3000 ms", 30));
        assertTrue(await(() -> "00:03".equals(position.getText().toString())));
        screen.findViewById(R.id.stopButton).performClick();
        assertNotNull(printedLine("[Living Room] stop: state Idle", 30));
    }

    @Test
    public void castWebCastsAUrlByKindAndRefusesAMalformedOne() throws Exception {
        // With no samples this only connects the TV.
        pickTvAndStore();
        // A local HTTP server on port 8092 serves the green.png that the TV fetches below.
        com.sun.net.httpserver.HttpServer web = adserver.AdSettingsServer.start(new File("samples/DCIM/Camera/none.json"), 8092);
        WebCast screen = Robolectric.buildActivity(WebCast.class).setup().get();
        android.widget.EditText url = ((com.google.android.material.textfield.TextInputLayout) screen.findViewById(R.id.textInputLayout)).getEditText();
        // A malformed URL only shows a toast and casts nothing.
        url.setText("not a url");
        screen.findViewById(R.id.button).performClick();
        assertEquals("Please enter valid URL", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The kind is picked before casting; the TV's line then carries "WebCast" as the title.
        screen.findViewById(R.id.TypeImage).performClick();
        url.setText("http://127.0.0.1:8092/green.png");
        screen.findViewById(R.id.button).performClick();
        // The finally block stops the server even if the assertion fails, freeing port 8092.
        try {
            assertNotNull(printedLine("[Living Room] shows image http://127.0.0.1:8092/green.png \"WebCast\" (fetched 951 bytes)", 30));
        } finally {
            web.stop(0);
        }
    }
}
