package android.support.v4.media.session;

/** A pair: the channel id (m) and the transport reached through it (k). */
public class e_2 {
    public Object k;
    public Object m;

    public e_2(String m, transport.Message2 k) {
        this.m = m;
        this.k = k;
    }
}
