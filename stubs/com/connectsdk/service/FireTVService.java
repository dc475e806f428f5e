// Stand-in for ConnectSDK's FireTVService: the Fire TV's media player, called through the
// platform's DeviceConnection to the player service ("amzn.thin.pl") of the device found.
package com.connectsdk.service;

import android.os.Handler;
import android.os.Looper;

import app.device.DeviceInfo;
import app.device.ServiceInfo;
import app.rpc.ClientFactory;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.firetv.PlayerClient;
import com.connectsdk.service.sessions.LaunchSession;

import device.connection.DeviceConnection;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class FireTVService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    public final DeviceInfo device;
    public final ServiceInfo player;
    private final ExecutorService calls = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public FireTVService(DeviceInfo device, ServiceInfo player) {
        this.device = device;
        this.player = player;
    }

    private interface Call {
        Object run(PlayerClient client) throws Exception;
    }

    /** Runs one call on the device off the main thread; returns its result or the error. */
    private Object send(Call call) {
        DeviceConnection connection = new DeviceConnection(device, player, (ClientFactory) p -> new PlayerClient(p, p));
        try {
            return call.run((PlayerClient) connection.connectDefault());
        } catch (Exception e) {
            return new ServiceCommandError(0, device.friendlyName + ": " + e);
        } finally {
            connection.close();
        }
    }

    private void reply(ResponseListener listener, Object result) {
        if (listener != null) {
            main.post(() -> {
                if (result instanceof ServiceCommandError) {
                    listener.onError((ServiceCommandError) result);
                } else {
                    listener.onSuccess(result);
                }
            });
        }
    }

    private void request(ResponseListener listener, Function<Object, Object> map, String method, Object... args) {
        calls.execute(() -> {
            Object result = send(client -> client.call(method, args));
            reply(listener, result instanceof ServiceCommandError ? result : map.apply(result));
        });
    }

    /** Asks every half second and reports each change, until the call fails or the media ends. */
    private void subscribe(ResponseListener listener, Function<Object, Object> map, String method) {
        new Thread(() -> {
            Object last = null;
            while (!(last instanceof ServiceCommandError) && last != PlayStateStatus.Finished && last != PlayStateStatus.Idle) {
                Object result = send(client -> client.call(method));
                result = result instanceof ServiceCommandError ? result : map.apply(result);
                if (!Objects.equals(result, last)) {
                    reply(listener, result);
                }
                last = result;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "FireTV subscription").start();
    }

    private void launch(MediaInfo info, LaunchListener listener) {
        request(listener, r -> new MediaLaunchObject(new LaunchSession(this), this), "setMediaSource",
                info.url, info.mimeType, info.title == null ? "" : info.title);
    }

    @Override
    public String getServiceId() {
        return "FireTV";
    }

    /**
     * Lists only four capabilities, so hasCapability is false for play, pause, loading media and
     * volume even though the methods below do them; ConnectSDK's FireTVService also lists its
     * player and play-control capabilities.
     */
    @Override
    public List<String> getCapabilities() {
        return Arrays.asList("MediaControl.Seek", "MediaControl.Duration", "MediaControl.Position", "MediaControl.PlayState.Subscribe");
    }

    /** The player needs no pairing: the device is ready at once. */
    @Override
    public void connect(ConnectableDevice device) {
        for (ConnectableDeviceListener listener : device.listeners) {
            main.post(() -> listener.onDeviceReady(device));
        }
    }

    @Override
    public void closeMedia(LaunchSession session, ResponseListener listener) {
        stop(listener);
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        launch(mediaInfo, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        launch(mediaInfo, listener);
    }

    @Override
    public void play(ResponseListener listener) {
        request(listener, r -> r, "play");
    }

    @Override
    public void pause(ResponseListener listener) {
        request(listener, r -> r, "pause");
    }

    @Override
    public void stop(ResponseListener listener) {
        request(listener, r -> r, "stop");
    }

    /**
     * Seeks 10000 ms back, relative to the current position; ConnectSDK's FireTVService answers
     * rewind with a not-supported error.
     */
    @Override
    public void rewind(ResponseListener listener) {
        request(listener, r -> r, "seek", -10000L, true);
    }

    /**
     * Seeks 10000 ms forward, relative to the current position; ConnectSDK's FireTVService answers
     * fastForward with a not-supported error.
     */
    @Override
    public void fastForward(ResponseListener listener) {
        request(listener, r -> r, "seek", 10000L, true);
    }

    @Override
    public void seek(long position, ResponseListener listener) {
        request(listener, r -> r, "seek", position, false);
    }

    @Override
    public void getDuration(DurationListener listener) {
        request(listener, r -> r, "getDuration");
    }

    @Override
    public void getPosition(PositionListener listener) {
        request(listener, r -> r, "getPosition");
    }

    @Override
    public void subscribePlayState(PlayStateListener listener) {
        subscribe(listener, r -> PlayStateStatus.valueOf((String) r), "getState");
    }

    @Override
    public void setVolume(float volume, ResponseListener listener) {
        request(listener, r -> r, "setVolume", Math.round(volume * 100));
    }

    @Override
    public void getVolume(VolumeListener listener) {
        request(listener, r -> (Integer) r / 100f, "getVolume");
    }

    @Override
    public void subscribeVolume(VolumeListener listener) {
        subscribe(listener, r -> (Integer) r / 100f, "getVolume");
    }
}
