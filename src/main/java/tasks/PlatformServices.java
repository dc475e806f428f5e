/*
 * Answers every call with an error reply and never reaches target. process reads the header with
 * in.u(), passes in and the byte 12 to d_2.S, and calls in.v(). It then writes a header of type 3
 * built from the incoming header's c and a fields, followed by a RemoteException with code 1 that
 * names a. Finally it calls out.N() and out.a.c(), and always returns true.
 */
package tasks;

import com.google.android.gms.internal.ads.gu0;

import rpc.RequestHandler;
import rpc.ThriftException;

/**
 * Kind 14 is the registrar's processor. The registrar is reached in-process through the cache
 * channel only (access level 3), so a call arriving over a connection is answered with an error.
 */
public final class PlatformServices implements RequestHandler {
    public final int kind;
    public final Object target;

    public PlatformServices(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean process(j0.h_2 in, j0.h_2 out) throws ThriftException {
        gu0 message = in.u();
        com.bumptech.glide.d_2.S(in, (byte) 12);
        in.v();
        app.rpc.RemoteException error = new app.rpc.RemoteException(1, "The registrar is only reachable in-process: " + message.a);
        out.M(new gu0((byte) 3, message.c, message.a));
        error.write(out);
        out.N();
        out.a.c();
        return true;
    }
}
