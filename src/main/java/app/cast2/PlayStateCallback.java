/*
 * Reacts to play-state reports from the device. Playing starts progress polling and asks for the
 * duration when the device supports it. Finished clears the labels and the bar, and it and every
 * other state stop polling.
 */
package app.cast2;

import android.util.Log;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class PlayStateCallback implements MediaControl.PlayStateListener {

    public final MediaPlayerFragment player;

    public PlayStateCallback(MediaPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Log.d("LG", "Playstate Listener error = " + error);
    }

    @Override
    public final void onSuccess(Object o) {
        MediaControl.PlayStateStatus status = (MediaControl.PlayStateStatus) o;
        Log.d("LG", "Playstate changed | playState = " + status);
        switch (status) {
            case Playing:
                player.startUpdating();
                // The duration is requested on every Playing report, not only the first, so it is
                // refreshed each time playback starts.
                if (player.mediaControl != null && player.device.hasCapability("MediaControl.Duration")) {
                    player.mediaControl.getDuration(player.durationListener);
                }
                break;
            case Finished:
                // Only the display is reset; the duration stored on the player keeps its old
                // value.
                player.positionText.setText("--:--");
                player.durationText.setText("--:--");
                player.progressSeekBar.setProgress(0);
                // falls through to stop updating
            default:
                player.stopUpdating();
                break;
        }
    }
}
