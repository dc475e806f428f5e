// Stand-in for ConnectSDK's VolumeControl capability: a device's volume, 0 to 1.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {
    void setVolume(float volume, ResponseListener listener);

    void getVolume(VolumeListener listener);

    void subscribeVolume(VolumeListener listener);

    interface VolumeListener extends ResponseListener {
    }
}
