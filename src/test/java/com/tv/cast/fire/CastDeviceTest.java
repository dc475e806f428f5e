/*
 * Tests casting against a CastReceiver that runs in the test process. A device built for the
 * receiver's port is either offered to the Connect screen and tapped, or connected directly. The
 * receiver's printed lines show what reached it. await polls the main looper because connection
 * results arrive there. After each test the receiver is closed and any platform is stopped,
 * drained and cleared.
 */
package com.tv.cast.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import castreceiver.CastReceiver;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.provider.CastDiscoveryProvider;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: a Cast receiver stand-in (in-process) reached through CastService and cast/media. */
@RunWith(RobolectricTestRunner.class)
public class CastDeviceTest {
    /**
     * Set by receiver(...). close() uses this field without a null check, so every test must
     * create a receiver.
     */
    private CastReceiver receiver;

    @After
    public void close() throws Exception {
        receiver.close();
        if (platform.PlatformManager.getInstance() != null) {
            platform.PlatformManager.getInstance().stop();
            device.connection.ExecutorHolder.serial.submit(() -> { }).get();
            platform.PlatformManager.instance = null;
        }
    }

    private ConnectableDevice receiver(String name, boolean refuse) throws Exception {
        receiver = new CastReceiver(name, refuse);
        receiver.start();
        // The device is built from the name and from the port the receiver reports after start.
        return CastDiscoveryProvider.device(name, receiver.port());
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of idling plus a 20 ms sleep give the 10 s limit (500 × 20 ms = 10000 ms).
        // The final assert fails the test if done still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads time to act between idles.
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the only device of the Connect screen, as a user would. */
    private static DataHolder tap(ConnectableDevice device) {
        ConnectActivity screen = Robolectric.buildActivity(ConnectActivity.class).setup().get();
        // The device is added directly to DiscoveryManager instead of being discovered. The looper
        // is then idled so the list shows it.
        DiscoveryManager.getInstance().deviceAdded(device);
        shadowOf(Looper.getMainLooper()).idle();
        // The click goes to the view three child levels into the list's first row.
        RecyclerView list = screen.findViewById(R.id.recyclerViewConnect);
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // The application is the DataHolder that records the connected device.
        return (DataHolder) RuntimeEnvironment.getApplication();
    }

    @Test
    public void aTappedReceiverConnectsAndShowsTheBanner() throws Exception {
        DataHolder app = tap(receiver("Living Room TV", false));
        // An accepted connection produces the success toast. The receiver is then told to show the
        // banner image and prints that, along with its session line.
        await(() -> "Device is connected".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> receiver.printed.contains("shows image https://media.example/image/firecast_banner.png"));
        assertTrue(receiver.printed.contains("session opened"));
        // The holder keeps the connected device under the receiver's name.
        assertEquals("Living Room TV", app.connectedDevice.getFriendlyName());
    }

    @Test
    public void aRefusingReceiverFailsAndIsForgotten() throws Exception {
        // With refuse set, the receiver declines the session. The app shows the failure toast and
        // keeps no connected device.
        DataHolder app = tap(receiver("Bedroom TV", true));
        await(() -> "Connection failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(app.connectedDevice);
        assertTrue(receiver.printed.contains("refused a session"));
    }

    @Test
    public void aLoadReachesTheReceiverAndItsStatusComesBack() throws Exception {
        // Port 0 on loopback lets the system pick a free port, which is read back through
        // getAddress.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/clip.mp4", exchange -> {
            // Serves 250000 zero bytes with that length declared in the headers, so the receiver's
            // fetch can be checked by its byte count.
            exchange.sendResponseHeaders(200, 250000);
            exchange.getResponseBody().write(new byte[250000]);
            exchange.close();
        });
        files.start();
        try {
            ConnectableDevice device = receiver("Kitchen TV", false);
            List<Object> replies = new ArrayList<>();
            // Connects directly, without the Connect screen, then waits for the receiver's session
            // line.
            device.connect();
            await(() -> receiver.printed.contains("session opened"));
            // Idling delivers the connect results on the main thread before any media is played.
            shadowOf(Looper.getMainLooper()).idle();
            String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/clip.mp4";
            // The launch callback and the duration callback each add exactly one reply, errors
            // included, so waiting for two replies covers both.
            device.getMediaPlayer().playMedia(new MediaInfo.Builder(url, "video/mp4").setTitle("clip").build(), false, new MediaPlayer.LaunchListener() {
                @Override
                public void onError(ServiceCommandError error) {
                    replies.add(error);
                }

                @Override
                public void onSuccess(MediaPlayer.MediaLaunchObject launch) {
                    replies.add(launch);
                    launch.mediaControl.getDuration(new MediaControl.DurationListener() {
                        @Override
                        public void onError(ServiceCommandError error) {
                            replies.add(error);
                        }

                        @Override
                        public void onSuccess(Object duration) {
                            replies.add(duration);
                        }
                    });
                }
            });
            await(() -> replies.size() == 2);
            assertTrue(replies.get(0) instanceof MediaPlayer.MediaLaunchObject);
            // Duration is requested only from the launch's onSuccess, so the launch object comes
            // first and the receiver's duration, 2000, comes second as a long.
            assertEquals(2000L, replies.get(1));
            // The receiver's lines confirm it fetched all 250000 bytes from the URL and plays it
            // with the given MIME type.
            assertTrue(receiver.printed.contains("fetched 250000 bytes from " + url));
            assertTrue(receiver.printed.contains("plays video/mp4 " + url));
        } finally {
            // The file server is stopped in finally, so a failed assertion still frees it.
            files.stop(0);
        }
    }
}
