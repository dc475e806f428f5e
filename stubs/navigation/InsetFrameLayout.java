// Stand-in for Material's ScrimInsetsFrameLayout (R8-renamed): a frame that keeps the window
// insets last applied to it and the foreground drawn over them.
package navigation;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class InsetFrameLayout extends FrameLayout {
    public Rect insets;
    public Drawable insetForeground;

    public InsetFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
