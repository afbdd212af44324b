package tech.galvatix.player.common.presentation.view.widget.quickseek;

import android.animation.Animator;

/**
 * Animator listener with no-op defaults, so that only {@link #onAnimationEnd(Animator)} has to be implemented.
 */
public interface EndAnimatorListener extends Animator.AnimatorListener {
    /**
     * Empty defaults let implementers supply only the end callback, including for cancelled
     * animations.
     */
    @Override
    default void onAnimationStart(Animator animator) {

    }

    @Override
    default void onAnimationRepeat(Animator animator) {

    }

    @Override
    default void onAnimationCancel(Animator animator) {

    }
}
