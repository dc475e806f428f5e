// Stand-in for Material's SwipeDismissBehavior (R8-renamed): e and f are the alpha start and end
// fractions, c_2 the swipe direction, s whether a view may be swiped away.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public float e;
    public float f;
    public int c_2;

    public boolean s(View view) {
        return true;
    }
}
