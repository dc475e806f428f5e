// Stand-in for ConnectSDK's ResponseListener: the result of one call to a device.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener {
    void onError(ServiceCommandError error);

    void onSuccess(Object result);
}
