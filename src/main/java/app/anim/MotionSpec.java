/*
 * Reads an animator resource into per-property timing data. load inflates the resource and
 * flattens it into a list of animators. fromAnimators then turns each ObjectAnimator into a
 * MotionTiming keyed by its property name, and also keeps the animator's raw property values.
 * Equality and hashing look only at the timings map, so two specs with equal timings but different
 * property values compare equal.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import q.SimpleArrayMap;

public final class MotionSpec {

    /**
     * Maps each animator's property name to its MotionTiming.
     */
    public final SimpleArrayMap timings;
    /**
     * Maps each property name to the value array from getValues; kept alongside timings but
     * ignored by equals and hashCode.
     */
    public final SimpleArrayMap propertyValues;

    public MotionSpec() {
        this.timings = new SimpleArrayMap();
        this.propertyValues = new SimpleArrayMap();
    }

    /**
     * Returns null both when the resource inflates to nothing and when anything in the try throws,
     * so callers must check for null. That includes the IllegalArgumentException fromAnimators
     * raises for a non-ObjectAnimator child, which is logged as a warning and swallowed.
     */
    public static MotionSpec load(Context context, int animatorId) {
        try {
            Animator loadAnimator = AnimatorInflater.loadAnimator(context, animatorId);
            // Only the set's direct children are read, so a nested AnimatorSet child reaches
            // fromAnimators, is rejected there, and the whole load returns null.
            if (loadAnimator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
            }
            if (loadAnimator != null) {
                // A single animator is wrapped in a one-element list so both shapes go through
                // fromAnimators.
                ArrayList arrayList = new ArrayList();
                arrayList.add(loadAnimator);
                return fromAnimators(arrayList);
            }
            return null;
        } catch (Exception e) {
            // The id is logged in hex; for example 2131034112 appears as #0x7f050000.
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(animatorId), e);
            return null;
        }
    }

    /**
     * An empty list yields a spec with empty maps. The first animator that is not an
     * ObjectAnimator throws, and any timings already collected are discarded with the partly built
     * spec.
     */
    public static MotionSpec fromAnimators(ArrayList arrayList) {
        MotionSpec spec = new MotionSpec();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                spec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
                TimeInterpolator interpolator2;
                String propertyName = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                interpolator2 = objectAnimator.getInterpolator();
                // A missing interpolator or an accelerate-decelerate one becomes fastOutSlowIn,
                // and any AccelerateInterpolator or DecelerateInterpolator becomes the matching
                // shared curve; every other interpolator is kept as is. instanceof also matches
                // subclasses, and the original factor is dropped, so accelerate factors 1 and 2
                // map to the same curve.
                if (interpolator2 instanceof AccelerateDecelerateInterpolator || interpolator2 == null) {
                    interpolator2 = Interpolators.fastOutSlowIn;
                } else if (interpolator2 instanceof AccelerateInterpolator) {
                    interpolator2 = Interpolators.accelerate;
                } else if (interpolator2 instanceof DecelerateInterpolator) {
                    interpolator2 = Interpolators.decelerate;
                }

                MotionTiming motionTiming = new MotionTiming(startDelay, duration, interpolator2);
                // Repeat count and mode are set after construction because the constructor takes
                // only delay, duration and interpolator.
                motionTiming.repeatCount = objectAnimator.getRepeatCount();
                motionTiming.repeatMode = objectAnimator.getRepeatMode();
                spec.timings.put(propertyName, motionTiming);

            } else {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }

        return spec;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only timings are compared, matching hashCode, which keeps equal specs hashing alike.
        return this == obj || ((obj instanceof MotionSpec) && this.timings.equals(((MotionSpec) obj).timings));
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
