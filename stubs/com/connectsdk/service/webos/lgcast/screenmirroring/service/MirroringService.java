// Stand-in for LG Cast's screen-mirroring Service (ConnectSDK webOS); only its type is used here.
package com.connectsdk.service.webos.lgcast.screenmirroring.service;

import android.app.Service;

public abstract class MirroringService extends Service {
}
