/*
 * Provides shared easing curves and small linear interpolation helpers for animated values. The
 * constants are single static instances that callers reuse. The lerp methods work only on their
 * arguments, and lerpClamped narrows a time window before it hands off to lerp.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Interpolators {

    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR =
            new FastOutSlowInInterpolator();
    public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR =
            new FastOutLinearInInterpolator();
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR =
            new LinearOutSlowInInterpolator();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    public static float lerp(float a, float b, float t) {
        // t is not clamped, so values outside 0..1 extrapolate: lerp(10, 20, 0.25) gives 12.5 and
        // lerp(10, 20, 1.5) gives 25.
        return a + (b - a) * t;
    }

    public static int lerpInt(int a, int b, float t) {
        // The int difference is scaled as a float and passed to Math.round, which rounds halves
        // upward: lerpInt(10, 0, 0.25) is 10 + round(-2.5) = 10 - 2 = 8.
        return a + Math.round((b - a) * t);
    }

    // Holds a before t0 and b after t1, interpolating in between
    public static float lerpClamped(float a, float b, float t0, float t1, float t) {
        if (t < t0) return a;
        if (t > t1) return b;
        // Rescales t from [t0, t1] to [0, 1]: with t0 = 1, t1 = 3 and t = 2 the fraction is 0.5,
        // so lerpClamped(0, 100, 1, 3, 2) returns 50.
        return lerp(a, b, (t - t0) / (t1 - t0));
    }

}
