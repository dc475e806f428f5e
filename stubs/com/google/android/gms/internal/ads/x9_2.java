// Stand-in for Play services' binder proxy base (R8-renamed): k is the remote binder, m its
// interface descriptor.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class x9_2 implements IInterface {
    public final IBinder k;
    public final String m;

    public x9_2(IBinder remote, String descriptor) {
        k = remote;
        m = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return k;
    }

    /** A parcel headed by the interface token. */
    public Parcel Z0() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(m);
        return data;
    }

    /** Sends the call and reads back the remote exception, if any. */
    public void E3(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            k.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // A failed transact comes out unchecked here; readException rethrows whatever the
            // remote side wrote.
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
