// Stand-in for AppCompat's ActionMenuPresenter (R8-renamed): g() hides the overflow menu; the stand-in shows none, so it reports none hidden.
package androidx.appcompat.widget;

public class n_2 {
    public boolean g() {
        return false;
    }
}
