// Stand-in for LG Cast's Logger (ConnectSDK webOS): a writes a debug line.
package com.connectsdk.service.webos.lgcast.common.utils;

import android.util.Log;

public class Logger {
    public static void a(String message) {
        Log.d("LGCast", message);
    }
}
