package android.support.v4.media.session;

/** A small callback of the kind given first; k is the object it works on. */
public final class h_2 implements androidx.appcompat.widget.e4_2 {
    public final int j;
    public final Object k;

    public h_2(int j, Object k) {
        this.j = j;
        this.k = k;
    }
}
