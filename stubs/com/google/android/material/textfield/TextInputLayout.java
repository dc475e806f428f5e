// Stand-in for Material's TextInputLayout: a layout around the EditText it holds.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText getEditText() {
        // First EditText child here; Material keeps the one added and refuses a second.
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child instanceof EditText) {
                return (EditText) child;
            }
        }
        return null;
    }
}
