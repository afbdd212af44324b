package biz.cylevik.base

import android.animation.Animator

/**
 * Animator listener that runs [onEnd] when the animation ends.
 */
class AnimatorListenerAdapter(
    private val onEnd: (Animator) -> Unit
) : android.animation.AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd(animation)
    }
}
