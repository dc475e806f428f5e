// Stand-in for ConnectSDK's MediaControl capability: transport controls of the media playing on
// a device.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface MediaControl {
    void play(ResponseListener listener);

    void pause(ResponseListener listener);

    void stop(ResponseListener listener);

    void rewind(ResponseListener listener);

    void fastForward(ResponseListener listener);

    void seek(long position, ResponseListener listener);

    void getDuration(DurationListener listener);

    void getPosition(PositionListener listener);

    void subscribePlayState(PlayStateListener listener);

    enum PlayStateStatus {
        Unknown, Idle, Playing, Paused, Buffering, Finished
    }

    /**
     * ConnectSDK types these listeners' results (PlayStateStatus, Long); here onSuccess takes a
     * plain Object.
     */
    interface PlayStateListener extends ResponseListener {
    }

    interface DurationListener extends ResponseListener {
    }

    interface PositionListener extends ResponseListener {
    }
}
