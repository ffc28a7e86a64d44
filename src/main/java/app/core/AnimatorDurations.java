/*
 * Singleton helper that checks that the AnimatorSet argument is not null and then returns the
 * set's total duration in milliseconds.
 */
package app.core;

import android.animation.AnimatorSet;

public final class AnimatorDurations {
    public static final AnimatorDurations INSTANCE = new AnimatorDurations();

    public final long totalDuration(AnimatorSet animatorSet) {
        SlideCalculator.checkNotNullArgument(animatorSet, "animatorSet");
        return animatorSet.getTotalDuration();
    }
}
