/*
 * One listener answers both seek and stop commands. After a seek, success and failure alike
 * restart the polling that the progress bar paused when a drag began. After a stop, success
 * disables the controls and marks the player stopped, while failure does nothing.
 */
package app.cast2;

import android.util.Log;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

/**
 * owner is a MediaPlayerFragment in mode 0 and a ClickListener otherwise.
 */
public final class ResponseCallback implements ResponseListener {

    // 0 answers a seek request, any other value a stop request
    public final int mode;
    public final Object owner;

    public ResponseCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        switch (this.mode) {
            case 0:
                Log.w("Connect SDK", "Unable to seek: " + error.getCode());
                MediaPlayerFragment player = (MediaPlayerFragment) owner;
                // Polling resumes even though the seek failed, so the next position report moves
                // the bar back to where the device actually is.
                player.startUpdating();
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (this.mode) {
            case 0:
                Log.d("LG", "Success on Seeking");
                MediaPlayerFragment player = (MediaPlayerFragment) owner;
                player.startUpdating();
                return;
            // Setting launched false and stopped true marks a completed stop, whereas a close or a
            // launch failure clears both flags.
            default:
                ClickListener listener = (ClickListener) owner;
                listener.player.disableMediaControls();
                listener.player.stopUpdating();
                listener.player.launched = false;
                listener.player.stopped = true;
                return;
        }
    }
}
