/*
 * Shows the device volume on the volume bar; errors are only logged.
 */
package app.cast2;

import android.util.Log;

import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class VolumeCallback implements VolumeControl.VolumeListener {

    public final MediaPlayerFragment player;

    public VolumeCallback(MediaPlayerFragment player) {
        this.player = player;
    }

    @Override
    public final void onError(ServiceCommandError error) {
        Log.d("LG", "Error getting Volume: " + error);
    }

    @Override
    public final void onSuccess(Object o) {
        // The float is scaled by 100 and truncated, so 0.25 gives 25, the inverse of
        // SeekBarListener's division by 100.
        player.volumeSeekBar.setProgress((int) (((Float) o).floatValue() * 100.0f));
    }
}
