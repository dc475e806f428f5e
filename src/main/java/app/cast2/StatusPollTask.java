/*
 * Timer task that polls the device on each run. It asks for the current position, and it also asks
 * for the duration while none is known and the device cannot push play-state changes.
 */
package app.cast2;

import android.util.Log;

import java.util.TimerTask;

public final class StatusPollTask extends TimerTask {

    public final MediaPlayerFragment player;

    public StatusPollTask(MediaPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void run() {
        Log.d("LG", "Updating information");
        // Results arrive through the player's positionListener; mediaControl and device are
        // checked on every run.
        if (this.player.mediaControl != null && this.player.device != null && this.player.device.hasCapability("MediaControl.Position")) {
            player.mediaControl.getPosition(player.positionListener);
        }
        // The duration is polled only while the device supports it, cannot subscribe to play
        // state, and DurationCallback has stored no positive value yet.
        if (this.player.mediaControl != null && this.player.device != null && this.player.device.hasCapability("MediaControl.Duration") && !this.player.device.hasCapability("MediaControl.PlayState.Subscribe") && this.player.duration <= 0) {
            player.mediaControl.getDuration(player.durationListener);
        }
    }
}
