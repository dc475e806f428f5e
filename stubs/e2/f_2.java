// Stand-in for the Toolbar's ActionMenuView listener (R8-renamed): k is the Toolbar.
package e2;

public class f_2 implements androidx.appcompat.widget.q_2 {
    public final Object k;

    public f_2(Object k) {
        this.k = k;
    }
}
