// Stand-in for LG Cast's remote-camera Service (ConnectSDK webOS); only its type is used here.
package com.connectsdk.service.webos.lgcast.remotecamera.service;

import android.app.Service;

public abstract class CameraService extends Service {
}
