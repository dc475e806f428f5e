/*
 * One click handler serves all of the cast player's buttons. action picks what a click does: 0
 * play, 1 pause, 2 close the session and reset the player, 3 stop, 4 rewind, and any other value
 * fast-forward. Media commands go to the fragment's current mediaControl and are skipped while it
 * is null.
 */
package app.cast2;

import android.util.Log;
import android.view.View;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.sessions.LaunchSession;

public final class ClickListener implements View.OnClickListener {

    /**
     * Fixed per button at construction; every value above 4 means fast-forward.
     */
    public final int action;
    public final MediaPlayerFragment player;

    public ClickListener(MediaPlayerFragment player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                MediaControl control = player.mediaControl;
                if (control != null) {
                    control.play(null);
                    return;
                }
                return;
            case 1:
                Log.d("btntest", "called");
                MediaControl control2 = player.mediaControl;
                if (control2 != null) {
                    control2.pause(null);
                    return;
                }
                return;
            case 2:
                // Close is gated on volumeControl rather than mediaControl, so without a volume
                // control the click does nothing even if a session is open.
                if (player.volumeControl != null) {
                    LaunchSession launchSession = player.launchSession;
                    if (launchSession != null) {
                        // The session is closed without a listener, and the player is reset at
                        // once rather than after the device answers.
                        launchSession.close(null);
                    }
                    player.launchSession = null;
                    player.closeButton.setEnabled(false);
                    player.closeButton.setOnClickListener(null);
                    player.disableMediaControls();
                    player.stopUpdating();
                    // Both flags are cleared here, unlike a successful stop, which leaves stopped
                    // true.
                    player.stopped = false;
                    player.launched = false;
                    return;
                }
                return;
            case 3:
                MediaControl control3 = player.mediaControl;
                if (control3 != null) {
                    // Mode 1 makes ResponseCallback treat this listener as its owner. On success
                    // it disables the controls and marks the player stopped; on error nothing
                    // changes.
                    control3.stop(new ResponseCallback(1, this));
                    return;
                }
                return;
            case 4:
                MediaControl control4 = player.mediaControl;
                if (control4 != null) {
                    control4.rewind(null);
                    return;
                }
                return;
            default:
                MediaControl control5 = player.mediaControl;
                if (control5 != null) {
                    control5.fastForward(null);
                    return;
                }
        }
    }
}
