// Stand-in for Google Cast's device-controller binder proxy (R8-renamed).
package castcommon;

import android.os.IBinder;

import com.google.android.gms.internal.ads.x9_2;

public class CastService extends x9_2 {
    public CastService(IBinder remote) {
        super(remote, "com.google.android.gms.cast.internal.ICastDeviceController");
    }
}
