// Stand-in for the ad service's AdLoadCallback: E() on failure, F() with the loaded ad.
package d5;

public abstract class a_2 {
    public void E(b5.l_2 loadAdError) {
    }

    public void F(Object loaded) {
    }
}
