/*
 * Animator listener that, when an animation ends, hides the example group vgExample and its
 * overlay vExampleOverlay and then clears the fragment's isAnimInProgress flag; the start, cancel
 * and repeat callbacks do nothing.
 */
package biz.cylevik.winline.presentation.auth.identification.docs.passport.passport_identification.selfie

import android.animation.Animator
import android.view.View

import biz.cylevik.winline.databinding.FragmentIdentificationSelfieBinding

class IdentificationSelfieFragmentCloseExampleLambdaInlinedDoOnEndClosure12x1(
    private val binding: FragmentIdentificationSelfieBinding,
    private val fragment: IdentificationSelfieFragment
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // Не используется
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.vgExample.visibility = View.GONE
        binding.vExampleOverlay.visibility = View.GONE
        // The flag is cleared only after both views are gone, so it drops once the example is
        // fully hidden.
        fragment.isAnimInProgress = false
    }

    override fun onAnimationCancel(animation: Animator) {
        // Не используется
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Не используется
    }
}
