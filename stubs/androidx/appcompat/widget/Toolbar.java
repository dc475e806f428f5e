// Stand-in for AppCompat's Toolbar (R8-renamed members as the app calls them), built on the
// framework Toolbar so the title, navigation icon and menu draw as usual.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Framework Toolbar underneath; nothing in this stub reads S, b0 or a_3.
 */
public class Toolbar extends android.widget.Toolbar {
    /** Menu host: m holds the menu providers. */
    public final MenuHost Q = new MenuHost();
    /** The menu item click listener. */
    public e4_2 S;
    /** The menu callback. */
    public m.m_2 b0;
    /** The menu view. */
    public ActionMenuView a_3;

    public static final class MenuHost {
        public final CopyOnWriteArrayList<Object> m = new CopyOnWriteArrayList<>();
    }

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
