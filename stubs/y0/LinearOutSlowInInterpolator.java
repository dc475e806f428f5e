// Stand-in for androidx's LinearOutSlowInInterpolator: the same cubic Bezier curve, as a PathInterpolator.
package y0;

import android.view.animation.PathInterpolator;

public class LinearOutSlowInInterpolator extends PathInterpolator {
    public LinearOutSlowInInterpolator() {
        super(0f, 0f, 0.2f, 1f);
    }
}
