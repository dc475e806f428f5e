/*
 * Shows each reported playback position in the position label and on the progress bar; errors are
 * ignored.
 */
package app.cast2;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class PositionCallback implements MediaControl.PositionListener {

    public final MediaPlayerFragment player;

    public PositionCallback(MediaPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onError(ServiceCommandError error) {
    }

    @Override
    public final void onSuccess(Object o) {
        // Narrowed with intValue just as DurationCallback narrows the bar maximum, so progress and
        // maximum stay in the same units.
        int p = ((Long) o).intValue();
        player.positionText.setText(MediaPlayerFragment.formatTime(player, p));
        player.progressSeekBar.setProgress(p);
    }
}
