/*
 * Creates one shared instance of each interpolator the animation code uses, once, when the class
 * initializes. MotionSpec swaps the platform interpolators it reads from animator resources for
 * these shared curves.
 */
package app.anim;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import y0.FastOutLinearInInterpolator;
import y0.FastOutSlowInInterpolator;
import y0.LinearOutSlowInInterpolator;

public abstract class Interpolators {
    public static final LinearInterpolator linear;
    public static final FastOutSlowInInterpolator fastOutSlowIn;
    public static final FastOutLinearInInterpolator accelerate;
    public static final LinearOutSlowInInterpolator decelerate;
    /**
     * A platform DecelerateInterpolator with its default factor, kept apart from decelerate, which
     * is a LinearOutSlowIn curve.
     */
    public static final DecelerateInterpolator decelerateInterp;

    static {
        linear = new LinearInterpolator();
        fastOutSlowIn = new FastOutSlowInInterpolator();
        accelerate = new FastOutLinearInInterpolator();
        decelerate = new LinearOutSlowInInterpolator();
        decelerateInterp = new DecelerateInterpolator();
    }
}
