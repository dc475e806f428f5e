// Stand-in for Material's MaterialButtonToggleGroup: a row of buttons.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaterialButtonToggleGroup extends LinearLayout {
    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
