// Stand-in for the square frame of the folder grid (com.tv.cast.fire.include), absent from the first
// commit: a frame as tall as it is wide.
package com.tv.cast.fire.include;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FolderSquareView extends FrameLayout {
    public FolderSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
