/*
 * Clears the fragment's isAnimInProgress flag when the animation it listens to ends and changes no
 * views; the start, cancel and repeat events are ignored.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.animation.Animator

class InputSnilsV3FragmentOpenExampleLambdaLambdaInlinedDoOnEndClosure23x22x1(
    private val fragment: InputSnilsV3Fragment
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        fragment.isAnimInProgress = false
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
