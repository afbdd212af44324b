/*
 * Animation listener whose only action is to clear the fragment's isAnimInProgress flag when the
 * animation ends; start, cancel and repeat are ignored.
 */
package biz.cylevik.winline.presentation.auth.identification.snils.new_

import android.animation.Animator

class NewInputSnilsFragmentOpenExampleLambdaLambdaInlinedDoOnEndClosure12x11x1(
    private val fragment: NewInputSnilsFragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        // Do nothing.
    }

    /**
     * This also runs after a cancel, so the flag is cleared whether the animation finishes or is
     * cancelled.
     */
    override fun onAnimationEnd(animation: Animator?) {
        with(fragment) {
            isAnimInProgress = false
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
        // Do nothing.
    }

    override fun onAnimationRepeat(animation: Animator?) {
        // Do nothing.
    }
}
