// Stand-in for AppCompat's Toolbar.OnMenuItemClickListener (R8-renamed).
package androidx.appcompat.widget;

/**
 * Declares no method, unlike AppCompat's listener with onMenuItemClick.
 */
public interface e4_2 {
}
