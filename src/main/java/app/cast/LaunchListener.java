/*
 * Logs the outcome of a media launch on a device under the tag "yoyoyoyo", with the error text on
 * failure and a fixed message on success. Neither callback changes the DataHolder.
 */
package app.cast;

import android.util.Log;

import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.tv.cast.fire.DataHolder;

public final class LaunchListener implements MediaPlayer.LaunchListener {
    public final DataHolder holder;

    public LaunchListener(DataHolder dataHolder) {
        this.holder = dataHolder;
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public void onError(ServiceCommandError serviceCommandError) {
        Log.d("yoyoyoyo", "Could not launch image: " + serviceCommandError.toString());
    }

    @Override // com.connectsdk.service.capability.listeners.ResponseListener
    public void onSuccess(MediaPlayer.MediaLaunchObject mediaLaunchObject) {
        LaunchSession launchSession = mediaLaunchObject.launchSession;
        DataHolder dataHolder = this.holder;
        dataHolder.getClass();
        Log.d("yoyoyoyo", "Successfully launched image!");
    }
}
