// Stand-in for AppCompat's ActionMenuPresenter (R8-renamed): g() hides the overflow menu and says whether it was shown.
package androidx.appcompat.widget;

public class n_2 {
    public boolean overflowShown;

    public boolean g() {
        boolean shown = overflowShown;
        overflowShown = false;
        return shown;
    }
}
