/*
 * Layout parameters for a header's children that carry scroll flags and an optional Interpolator.
 * The XML constructor reads both from StyleableIds.attrsB; the other constructors set the flags to
 * 1 and leave the Interpolator null.
 */
package app.appbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class ScrollLayoutParams extends LinearLayout.LayoutParams {

    public int scrollFlags;
    public Interpolator interpolator;

    public ScrollLayoutParams() {
        super(MATCH_PARENT, WRAP_CONTENT);
        scrollFlags = 1;
    }

    public ScrollLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        scrollFlags = 1;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, app.attrs.StyleableIds.attrsB);
        // The attribute at index 0 replaces the 1 set above; when it is absent the flags become 0,
        // not 1.
        scrollFlags = typedArray.getInt(0, 0);
        // The Interpolator stays null unless index 1 holds a value, which is loaded as a resource
        // id.
        if (typedArray.hasValue(1)) {
            interpolator = AnimationUtils.loadInterpolator(context, typedArray.getResourceId(1, 0));
        }
        typedArray.recycle();
    }

    public ScrollLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        scrollFlags = 1;
    }

    public ScrollLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        scrollFlags = 1;
    }

    public ScrollLayoutParams(LinearLayout.LayoutParams layoutParams) {
        super(layoutParams);
        scrollFlags = 1;
    }

}
