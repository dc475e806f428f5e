/*
 * Stores the reported media duration on the player and sets the progress bar's maximum and the
 * duration label from it; errors are ignored.
 */
package app.cast2;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class DurationCallback implements MediaControl.DurationListener {

    public final MediaPlayerFragment player;

    public DurationCallback(MediaPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onError(ServiceCommandError error) {
    }

    @Override
    public final void onSuccess(Object o) {
        Long duration = (Long) o;
        // A positive stored duration stops StatusPollTask from requesting it again.
        player.duration = duration.longValue();
        // The player keeps the full long, while the bar and the label take intValue, which keeps
        // only the low 32 bits.
        player.progressSeekBar.setMax(duration.intValue());
        player.durationText.setText(MediaPlayerFragment.formatTime(player, duration.intValue()));
    }
}
