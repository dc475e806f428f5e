// Stand-in for ConnectSDK's ServiceCommandError: a failed call's code and message.
package com.connectsdk.service.command;

public class ServiceCommandError extends Exception {
    public final int code;

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ServiceCommandError " + code + ": " + getMessage();
    }
}
