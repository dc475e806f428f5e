/*
 * Listens to one of two seek bars, chosen by mode. In volume mode only user drags matter, and each
 * one sets the device volume from the bar. In progress mode, starting a drag marks the current
 * position as secondary progress and stops polling. Releasing the bar clears that mark and asks
 * the device to seek, and ResponseCallback resumes polling when the seek is answered.
 */
package app.cast2;

import android.widget.SeekBar;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    // 0 drives the volume bar, any other value the playback progress bar
    public final int mode;
    public final Object player;

    public SeekBarListener(int mode, Object player) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                // Changes made in code, such as VolumeCallback's setProgress, arrive with fromUser
                // false and are not sent back to the device.
                if (fromUser) {
                    MediaPlayerFragment transport = (MediaPlayerFragment) player;
                    // Reads volumeSeekBar rather than the seekBar argument and divides by 100, so
                    // progress 40 sends 0.4, the inverse of VolumeCallback's multiply by 100.
                    transport.volumeControl.setVolume(transport.volumeSeekBar.getProgress() / 100.0f, null);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                break;
            default:
                MediaPlayerFragment transport = (MediaPlayerFragment) player;
                transport.progressSeekBar.setSecondaryProgress(seekBar.getProgress());
                // Polling stops for the whole drag so position updates do not move the thumb out
                // from under the user.
                transport.stopUpdating();
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                break;
            default:
                MediaPlayerFragment transport = (MediaPlayerFragment) player;
                transport.progressSeekBar.setSecondaryProgress(0);
                long progress = seekBar.getProgress();
                // Without mediaControl or seek support no request is sent, and this method does
                // not resume polling itself.
                if (transport.mediaControl != null && transport.device.hasCapability("MediaControl.Seek")) {
                    transport.mediaControl.seek(progress, new ResponseCallback(0, transport));
                    return;
                }
        }
    }
}
