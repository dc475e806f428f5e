// Stand-in for androidx's FastOutLinearInInterpolator: the same cubic Bezier curve, as a PathInterpolator.
package y0;

import android.view.animation.PathInterpolator;

public class FastOutLinearInInterpolator extends PathInterpolator {
    public FastOutLinearInInterpolator() {
        super(0.4f, 0f, 1f, 1f);
    }
}
