// Stand-in for ConnectSDK's LaunchSession: what was launched on a device, closed through the
// service that launched it.
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    public final DeviceService service;

    public LaunchSession(DeviceService service) {
        this.service = service;
    }

    public void close(ResponseListener listener) {
        service.closeMedia(this, listener);
    }
}
