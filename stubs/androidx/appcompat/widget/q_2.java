// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener (R8-renamed).
package androidx.appcompat.widget;

/**
 * Declares no method, unlike AppCompat's listener with onMenuItemClick.
 */
public interface q_2 {
}
