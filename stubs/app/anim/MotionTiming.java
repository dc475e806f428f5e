// Stand-in for Material's MotionTiming: delay, duration and interpolator of one animated property.
package app.anim;

import android.animation.TimeInterpolator;

public class MotionTiming {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    public int repeatCount;
    /**
     * Defaults to 0; Material's starts at ValueAnimator.RESTART.
     */
    public int repeatMode;

    public MotionTiming(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}
