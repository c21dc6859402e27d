/*
 * Fades a view in or out over 1000 ms on a decelerating curve and switches its enabled state to
 * match. Each method first checks the current alpha and does nothing if the view is already at the
 * target value. The enabled flag changes when the animation starts, not when it ends.
 */
package ir.bridatix.android.telesport.Utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * This is a class for handling fade in and out animations on a view. It is a utility class with
 * static methods, and it also sets the enabled state of the view so that the hidden view does not
 * react to clicks.
 */

/*
How to use
FADE IN = AnimationUtils2.fadeIn(YOUR_VIEW_THAT_FADES);
FADE OUT = AnimationUtils2.fadeOut(YOUR_VIEW_THAT_FADES);
*/

public class AnimationUtils2 {

    public static long SHORT_DURATION = 500;
    public static long LONG_DURATION = 2000;

    /**
     * This is a fade in method that animates the input view to fade in.
     *
     * @param view The view that is going to be fade
     */
    public static void fadeIn(View view) {
        if (view.getAlpha() != 1) {
            // The animation always starts from alpha 0, so a view caught half-faded at 0.5 jumps
            // to 0 and then rises.
            ObjectAnimator opacity = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);

            AnimatorSet as = new AnimatorSet();
            as.setInterpolator(new DecelerateInterpolator());
            as.play(opacity);
            as.setDuration(1000);
            as.start();

            view.setEnabled(true);
        }
    }

    /**
     * This is a fade out method that animates the input view to fade out.
     *
     * @param view The view that is going to be fade
     */
    public static void fadeOut(View view) {
        if (view.getAlpha() != 0) {
            ObjectAnimator opacity = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0);

            AnimatorSet as = new AnimatorSet();
            as.setInterpolator(new DecelerateInterpolator());
            as.play(opacity);
            as.setDuration(1000);
            as.start();

            // The view is disabled at once, so it stops taking clicks while it is still visible
            // during the fade.
            view.setEnabled(false);
        }
    }
}
