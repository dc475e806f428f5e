// Stand-in for ConnectSDK's CastService: a Google Cast receiver, reached through cast/media's
// RemoteMediaPlayer calls (SessionLoadRequest to load, CancelRequest to stop, the media channel's
// status replies) over the Play services stand-in api.ApiClient. Replies reach their listeners on
// the main thread.
package com.connectsdk.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import api.ApiClient;

import cast.media.CancelRequest;
import cast.media.MediaLoadRequestData;
import cast.media.PlayerResult;
import cast.media.RemotePlayer;
import cast.media.RequestDispatcher;
import cast.media.SessionLoadRequest;
import cast.media.StatusListener;

import calls.BaseApiCall;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.google.android.gms.common.api.Status;

import connection.ConnectionFailedListener;
import connection.ConnectionHandler;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.json.JSONException;
import org.json.JSONObject;

import results.ConnectionFailure;

public class CastService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl,
        ConnectionHandler, ConnectionFailedListener, StatusListener {
    public static final String ID = "Chromecast";
    static final List<String> CAPABILITIES = Arrays.asList("MediaPlayer.Display.Image",
            "MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaControl.Play", "MediaControl.Pause",
            "MediaControl.Stop", "MediaControl.Seek", "MediaControl.Position", "MediaControl.Duration",
            "MediaControl.PlayState.Subscribe", "VolumeControl.Get", "VolumeControl.Set",
            "VolumeControl.Subscribe");
    final Handler main = new Handler(Looper.getMainLooper());
    /** The receiver's port on 127.0.0.1. */
    public final int port;
    public final RemotePlayer player = new RemotePlayer();
    public ApiClient client;
    public ConnectableDevice device;
    long loads;
    final List<PlayStateListener> playStateListeners = new CopyOnWriteArrayList<>();
    final List<VolumeListener> volumeListeners = new CopyOnWriteArrayList<>();
    /** The play state the subscribers last heard of. */
    PlayStateStatus toldState;

    public CastService(int port) {
        this.port = port;
        player.statusListener = this;
    }

    @Override
    public String getServiceId() {
        return ID;
    }

    @Override
    public List<String> getCapabilities() {
        return CAPABILITIES;
    }

    @Override
    public void connect(ConnectableDevice device) {
        this.device = device;
        client = new ApiClient(port, new RequestDispatcher(0, this), this, player.channel::onMessage);
        client.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        for (ConnectableDeviceListener listener : device.listeners) {
            listener.onDeviceReady(device);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        for (ConnectableDeviceListener listener : device.listeners) {
            listener.onDeviceDisconnected(device);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionFailure failure) {
        for (ConnectableDeviceListener listener : device.listeners) {
            listener.onConnectionFailed(device, new ServiceCommandError(failure.errorCode, "The Cast receiver refused the session"));
        }
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        load(mediaInfo, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        load(mediaInfo, listener);
    }

    void load(MediaInfo info, LaunchListener listener) {
        long id = ++loads;
        JSONObject custom = new JSONObject();
        try {
            custom.put("title", info.title).put("icon", info.icon);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        player.channel.requests.put(id, new MediaLoadRequestData(new com.google.android.gms.cast.MediaInfo(info.url, info.mimeType),
                null, true, 0, 1.0, null, custom, null, null, null, null, id));
        call(new SessionLoadRequest(player, client, id), listener, () -> new MediaLaunchObject(new LaunchSession(this), this));
    }

    /** Runs call; when it ends, listener (if any) gets value's result or the failure. */
    void call(BaseApiCall call, ResponseListener listener, Supplier<Object> value) {
        client.execute(call).setCallback(result -> {
            Status status = ((PlayerResult) result).getStatus();
            Object reply = status.g() ? value.get() : new ServiceCommandError(status.k, "Cast request failed");
            main.post(() -> {
                if (listener == null) {
                    return;
                }
                if (reply instanceof ServiceCommandError) {
                    listener.onError((ServiceCommandError) reply);
                } else {
                    listener.onSuccess(reply);
                }
            });
        });
    }

    void command(String type, String key, Object value, ResponseListener listener, Supplier<Object> reply) {
        JSONObject extra = new JSONObject();
        try {
            extra.putOpt(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        call(player.command(client, type, extra), listener, reply);
    }

    JSONObject status() {
        return player.channel.status;
    }

    PlayStateStatus playState() {
        switch (status().optString("playerState")) {
            case "PLAYING":
                return PlayStateStatus.Playing;
            case "PAUSED":
                return PlayStateStatus.Paused;
            case "BUFFERING":
                return PlayStateStatus.Buffering;
            case "IDLE":
                return "FINISHED".equals(status().optString("idleReason")) ? PlayStateStatus.Finished : PlayStateStatus.Idle;
            default:
                return PlayStateStatus.Unknown;
        }
    }

    Float volume() {
        return (float) status().optDouble("volume", 1.0);
    }

    /**
     * A media status came: the play-state subscribers hear of a new state (a status asked for by
     * getPosition brings none), the volume subscribers of the volume.
     */
    @Override
    public void onStatusUpdated() {
        PlayStateStatus state = playState();
        if (state != toldState) {
            toldState = state;
            for (PlayStateListener listener : playStateListeners) {
                listener.onSuccess(state);
            }
        }
        for (VolumeListener listener : volumeListeners) {
            listener.onSuccess(volume());
        }
    }

    @Override
    public void play(ResponseListener listener) {
        command("PLAY", null, null, listener, () -> null);
    }

    @Override
    public void pause(ResponseListener listener) {
        command("PAUSE", null, null, listener, () -> null);
    }

    @Override
    public void stop(ResponseListener listener) {
        call(new CancelRequest(player, client), listener, () -> null);
    }

    /**
     * Seeks 10 seconds back; ConnectSDK's CastService answers rewind with a not-supported error.
     */
    @Override
    public void rewind(ResponseListener listener) {
        command("SEEK", "relativeTime", -10, listener, () -> null);
    }

    /**
     * Seeks 10 seconds forward; ConnectSDK's CastService answers fastForward with a not-supported
     * error.
     */
    @Override
    public void fastForward(ResponseListener listener) {
        command("SEEK", "relativeTime", 10, listener, () -> null);
    }

    @Override
    public void seek(long position, ResponseListener listener) {
        command("SEEK", "currentTime", position / 1000.0, listener, () -> null);
    }

    @Override
    public void getDuration(DurationListener listener) {
        command("GET_STATUS", null, null, listener, () -> (long) (status().optDouble("duration", 0) * 1000));
    }

    @Override
    public void getPosition(PositionListener listener) {
        command("GET_STATUS", null, null, listener, () -> (long) (status().optDouble("currentTime", 0) * 1000));
    }

    @Override
    public void subscribePlayState(PlayStateListener listener) {
        playStateListeners.add(listener);
        command("GET_STATUS", null, null, listener, this::playState);
    }

    @Override
    public void setVolume(float volume, ResponseListener listener) {
        command("SET_VOLUME", "level", volume, listener, () -> null);
    }

    @Override
    public void getVolume(VolumeListener listener) {
        command("GET_STATUS", null, null, listener, this::volume);
    }

    @Override
    public void subscribeVolume(VolumeListener listener) {
        volumeListeners.add(listener);
        getVolume(listener);
    }

    @Override
    public void closeMedia(LaunchSession session, ResponseListener listener) {
        stop(listener);
    }
}
