/*
 * Animator listener whose only action is to clear the fragment's isAnimInProgress flag when an
 * animation ends; unlike the close listener, it changes no views.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.selfie

import android.animation.Animator

class IdentificationSelfieFragmentOpenExampleLambdaLambdaInlinedDoOnEndClosure10x9x1(
    private val fragment: IdentificationSelfieFragment
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // Не используется
    }

    override fun onAnimationEnd(animation: Animator) {
        // The platform also calls this after onAnimationCancel for a running animation, so a
        // cancelled animation clears the flag too.
        fragment.isAnimInProgress = false
    }

    override fun onAnimationCancel(animation: Animator) {
        // Не используется
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Не используется
    }
}
