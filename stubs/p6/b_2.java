// Stand-in for the ad service's object wrapper that hands an activity across.
package p6;

public class b_2 {
    public final Object a;

    public b_2(Object wrapped) {
        this.a = wrapped;
    }
}
