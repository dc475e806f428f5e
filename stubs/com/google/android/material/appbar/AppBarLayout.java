// Stand-in for Material's AppBarLayout (R8-renamed fields): q is the window insets it keeps, y the
// status-bar foreground.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import insets.InsetsWrapper;

public class AppBarLayout extends LinearLayout {
    public InsetsWrapper q;
    public Drawable y;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTopInset() {
        return q != null ? q.getTop() : 0;
    }
}
