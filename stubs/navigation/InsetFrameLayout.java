// Stand-in for Material's ScrimInsetsFrameLayout (R8-renamed): a frame that keeps the window
// insets last applied to it and the foreground drawn over them. Its insets go through its listener,
// MediaQueueHandler's navigation-view role (any type but 9).
package navigation;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cast.media.MediaQueueHandler;

import insets.InsetsListener;
import insets.InsetsWrapper;

public class InsetFrameLayout extends FrameLayout {
    public Rect insets;
    public Drawable insetForeground;

    public InsetFrameLayout(Context context, AttributeSet attrs) {
        // Nothing here reads insetForeground from attributes or draws it, while Material's layout
        // draws it over the insets.
        super(context, attrs);
        InsetsListener listener = new MediaQueueHandler(11, this);
        setOnApplyWindowInsetsListener((view, in) -> listener.onApplyInsets(view, new InsetsWrapper(in)).insets);
    }
}
