package com.tv.cast.fire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs one stand-in Fire TV (stubs/firetv) named by the system property "tv.name", on Wi-Fi at
 * 127.0.0.1, until the process is killed. It prints "TV <name> announced" once it is on the network:
 *   java -cp CLASSPATH -Dtv.name="Living Room" org.junit.runner.JUnitCore com.tv.cast.fire.StartTv
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartTv {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // The same connected Wi-Fi info is also made the active network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(java.net.InetAddress.getLoopbackAddress());
        shadowOf(app.getSystemService(android.net.wifi.WifiManager.class)).setConnectionInfo(info);
        // Sticky, so receivers registered later by the platform still get the connectivity change.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        String name = System.getProperty("tv.name", "Fire TV");
        firetv.TvStandIn.serve(app, name);
        // Runs main-thread work posted by serve before waiting on the executor.
        shadowOf(Looper.getMainLooper()).idle();
        // The platform's mDNS steps run in order on one thread: once it is idle, the TV is announced.
        device.connection.ExecutorHolder.serial.submit(() -> { }).get();
        System.out.println("TV " + name + " announced");
        while (true) {
            Thread.sleep(100);
            // The loop never exits; the run ends only when the process is killed.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }
}
