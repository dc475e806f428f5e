// Stand-in for ConnectSDK's MediaPlayer capability: show an image or play a media file.
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

public interface MediaPlayer {
    void displayImage(MediaInfo mediaInfo, LaunchListener listener);

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);

    class MediaLaunchObject {
        public final LaunchSession launchSession;
        public final MediaControl mediaControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
        }
    }

    /** Listeners take the launch either typed or as an Object; each form reaches the other. */
    interface LaunchListener extends ResponseListener {
        @Override
        default void onSuccess(Object result) {
            onSuccess((MediaLaunchObject) result);
        }

        default void onSuccess(MediaLaunchObject launch) {
        }
    }
}
