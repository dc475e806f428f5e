/*
 * Handles the result of launching media on the device. Success stores the session and media
 * control on the player and enables its controls. Failure resets the player to its unlaunched
 * state, but only if it holds a session.
 */
package app.cast2;

import android.util.Log;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;

public final class LaunchCallback implements MediaPlayer.LaunchListener {

    public final MediaPlayerFragment player;

    public LaunchCallback(MediaPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Log.e("Error", "Error playing video", error);
        // With launchSession already null, a failure changes nothing, and mediaControl and the
        // buttons stay as they were.
        if (this.player.launchSession != null) {
            player.launchSession = null;
            player.stopUpdating();
            player.closeButton.setEnabled(false);
            player.closeButton.setOnClickListener(null);
            player.disableMediaControls();
            player.stopped = false;
            player.launched = false;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        MediaPlayer.MediaLaunchObject launchObject = (MediaPlayer.MediaLaunchObject) o;
        player.launchSession = launchObject.launchSession;
        player.mediaControl = launchObject.mediaControl;
        // Polling is stopped here and restarted later when PlayStateCallback reports Playing or a
        // seek completes.
        player.stopUpdating();
        player.enableMediaControls();
        player.launched = true;
    }
}
