// Stand-in for the ad service's FullScreenContentCallback: b() dismissed, c() failed to show,
// d() shown.
package ha;

public abstract class d_2 {
    public d_2(Object unused) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
