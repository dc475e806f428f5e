// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo (R8-renamed): b is the menu shown.
package m;

public class h_2 {
    public final o_2 b;

    public h_2(o_2 b) {
        this.b = b;
    }
}
