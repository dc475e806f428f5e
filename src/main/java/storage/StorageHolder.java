/*
 * Holds the DeviceInfo it is given and an AuthDataStore it builds from the context. Both fields
 * are final, so they are fixed once the holder is constructed.
 */
package storage;

import android.content.Context;

import app.device.DeviceInfo;
import auth.AuthDataStore;

/** This device's description and the platform's authorization storage. */
public final class StorageHolder implements localdevice.DeviceManager {
    public final DeviceInfo device;
    public final AuthDataStore authDataStore;

    public StorageHolder(Context context, DeviceInfo device) {
        this.device = device;
        this.authDataStore = new AuthDataStore(context);
    }
}
