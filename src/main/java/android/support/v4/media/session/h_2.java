/*
 * Pairs a kind number j with a target object k and answers each request by handing both to a fresh
 * tasks.PlatformServices, returning whatever its process returns.
 */
package android.support.v4.media.session;

/** A small callback of the kind given first; k is the object it works on. */
public final class h_2 implements androidx.appcompat.widget.e4_2, rpc.RequestHandler {
    public final int j;
    public final Object k;

    public h_2(int j, Object k) {
        this.j = j;
        this.k = k;
    }

    /** Kind 11 is the endpoint-discovery processor: that service is local-only, so a call over a connection is refused. */
    @Override
    public boolean process(j0.h_2 in, j0.h_2 out) throws rpc.ThriftException {
        return new tasks.PlatformServices(j, k).process(in, out);
    }
}
