/** Stand-in for the UI helper library's animator helpers: vertical slide in and out. */
package common.android.ui.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class ObjectAnimatorUtils {

    private ObjectAnimatorUtils() {
    }

    /** Slides the view to translationY 0, from below (BOTTOM_TO_TOP) or from above (TOP_TO_BOTTOM). */
    public static void translationYIn(View view, long durationMs,
            Animator.AnimatorListener listener, boolean changeVisibility,
            DirectionInY direction) {
        if (changeVisibility) {
            view.setVisibility(View.VISIBLE);
        }
        float distance = view.getHeight();
        float from = direction == DirectionInY.TOP_TO_BOTTOM ? -distance : distance;
        start(view, from, 0f, durationMs, listener, false);
    }

    /** Slides the view out, downwards (TOP_TO_BOTTOM) or upwards (BOTTOM_TO_TOP). */
    public static void translationYOut(View view, long durationMs,
            Animator.AnimatorListener listener, boolean changeVisibility,
            DirectionInY direction) {
        float distance = view.getHeight();
        float to = direction == DirectionInY.TOP_TO_BOTTOM ? distance : -distance;
        start(view, view.getTranslationY(), to, durationMs, listener, changeVisibility);
    }

    private static void start(View view, float from, float to, long durationMs,
            Animator.AnimatorListener listener, boolean goneAtEnd) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to);
        animator.setDuration(Math.max(0, durationMs));
        if (goneAtEnd) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
