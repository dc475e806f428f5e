// Stand-in for AppCompat's Toolbar (R8-renamed members as the app calls them), built on the
// framework Toolbar so the title, navigation icon and menu draw as usual.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
