/*
 * Builds the player screen, starts playback of the Bundle's media on the application's connected
 * device, and keeps the controls disabled until a launch succeeds. Button and seek bar handlers
 * are ClickListener and SeekBarListener instances told apart by a code. The duration, position,
 * volume, launch and play-state callbacks call back into this fragment. Once enableMediaControls
 * runs, play state is either pushed through the device's subscription or polled every second by a
 * Timer, and the timer is cancelled when the view is destroyed.
 */
package app.cast2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.sessions.LaunchSession;
import com.tv.cast.fire.DataHolder;
import com.tv.cast.fire.R;

import java.util.Locale;
import java.util.Timer;

/**
 * The media player of the cast screens: plays the Bundle's url (keys url, icon, name, type,
 * formate) on the connected device and drives it through the app/cast2 listeners.
 */
public class MediaPlayerFragment extends Fragment {
    public ConnectableDevice device;
    public MediaControl mediaControl;
    public VolumeControl volumeControl;
    public LaunchSession launchSession;
    public boolean launched, stopped;
    public long duration;
    public Timer timer;
    public View playButton, pauseButton, stopButton, rewindButton, fastForwardButton, closeButton;
    public SeekBar progressSeekBar, volumeSeekBar;
    public TextView positionText, durationText;
    public final MediaControl.DurationListener durationListener = new DurationCallback(this);
    public final MediaControl.PositionListener positionListener = new PositionCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_player, container, false);
        playButton = view.findViewById(R.id.playButton);
        pauseButton = view.findViewById(R.id.pauseButton);
        stopButton = view.findViewById(R.id.stopButton);
        rewindButton = view.findViewById(R.id.rewindButton);
        fastForwardButton = view.findViewById(R.id.fastForwardButton);
        closeButton = view.findViewById(R.id.closeButton);
        progressSeekBar = view.findViewById(R.id.progressSeekBar);
        volumeSeekBar = view.findViewById(R.id.volumeSeekBar);
        positionText = view.findViewById(R.id.positionText);
        durationText = view.findViewById(R.id.durationText);
        // Codes 0, 1, 3, 4 and 5 go to play, pause, stop, rewind and fast forward; close gets code
        // 2 only once media has launched.
        playButton.setOnClickListener(new ClickListener(this, 0));
        pauseButton.setOnClickListener(new ClickListener(this, 1));
        stopButton.setOnClickListener(new ClickListener(this, 3));
        rewindButton.setOnClickListener(new ClickListener(this, 4));
        fastForwardButton.setOnClickListener(new ClickListener(this, 5));
        // Code 0 drives the volume bar and code 1 the progress bar.
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(0, this));
        progressSeekBar.setOnSeekBarChangeListener(new SeekBarListener(1, this));
        // Everything starts disabled so that no command is sent before the media is playing.
        closeButton.setEnabled(false);
        disableMediaControls();

        // The application must be a DataHolder with a connected device set, or this throws.
        device = ((DataHolder) getActivity().getApplication()).connectedDevice;
        volumeControl = device.getVolumeControl();
        volumeControl.getVolume(new VolumeCallback(this));
        Bundle args = getArguments();
        // The cast screen sends type "audio"/"video", Web Cast "Audio"/"Video".
        String mimeType = args.getString("type").toLowerCase(Locale.ROOT) + "/" + args.getString("formate");
        // The type is lower-cased in Locale.ROOT, so "Video" becomes "video" in any device locale;
        // with formate "mp4" the MIME type is "video/mp4". A missing "type" throws.
        MediaInfo mediaInfo = new MediaInfo.Builder(args.getString("url"), mimeType)
                .setTitle(args.getString("name"))
                .setDescription("Cast from SmartCast")
                .setIcon(args.getString("icon"))
                .build();
        // false asks for no looping; LaunchCallback receives the launch result.
        device.getMediaPlayer().playMedia(mediaInfo, false, new LaunchCallback(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops polling before the views go away, so the timer no longer updates them.
        stopUpdating();
        super.onDestroyView();
    }

    /** After a launch: the controls work, and the state comes pushed or else polled. */
    public void enableMediaControls() {
        setControlsEnabled(true);
        closeButton.setEnabled(true);
        closeButton.setOnClickListener(new ClickListener(this, 2));
        // Uses mediaControl, which must be set before this is called when the device supports
        // play-state subscription; otherwise a one-second poll stands in for pushed updates.
        if (device.hasCapability("MediaControl.PlayState.Subscribe")) {
            mediaControl.subscribePlayState(new PlayStateCallback(this));
        } else {
            startUpdating();
        }
    }

    public void disableMediaControls() {
        setControlsEnabled(false);
    }

    private void setControlsEnabled(boolean enabled) {
        for (View control : new View[]{playButton, pauseButton, stopButton, rewindButton, fastForwardButton, progressSeekBar}) {
            control.setEnabled(enabled);
        }
    }

    /** Polls position (and duration where needed) every second. */
    public void startUpdating() {
        // Cancels any running timer first so at most one poll runs; the first poll fires at once,
        // then every 1000 ms.
        stopUpdating();
        timer = new Timer();
        timer.schedule(new StatusPollTask(this), 0, 1000);
    }

    public void stopUpdating() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** A time in milliseconds as mm:ss, or h:mm:ss from an hour on. */
    public static String formatTime(MediaPlayerFragment player, int millis) {
        // Truncates to whole seconds: 65000 ms gives "01:05", and 3725000 ms gives 3725 s and
        // "1:02:05"; Locale.US keeps the digits ASCII.
        int s = millis / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
