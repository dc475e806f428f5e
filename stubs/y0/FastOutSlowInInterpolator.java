// Stand-in for androidx's FastOutSlowInInterpolator: the same cubic Bezier curve, as a PathInterpolator.
package y0;

import android.view.animation.PathInterpolator;

public class FastOutSlowInInterpolator extends PathInterpolator {
    public FastOutSlowInInterpolator() {
        super(0.4f, 0f, 0.2f, 1f);
    }
}
