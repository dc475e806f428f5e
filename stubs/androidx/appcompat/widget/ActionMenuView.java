// Stand-in for AppCompat's ActionMenuView (R8-renamed members): K item listener, F menu callback, D presenter.
package androidx.appcompat.widget;

/**
 * Not a View here, unlike AppCompat's ActionMenuView.
 */
public class ActionMenuView {
    public q_2 K;
    public m.m_2 F;
    public n_2 D;
}
