/*
 * When the animation it listens to ends, hides the example group and the fragment's progress
 * overlay, then clears isAnimInProgress; the start, cancel and repeat events do nothing.
 */
package biz.cylevik.winline.presentation.auth.registration2.identification.snils_v3

import android.animation.Animator
import android.view.View

import biz.cylevik.winline.databinding.LayoutSnilsExampleBinding

class InputSnilsV3FragmentCloseExampleLambdaInlinedDoOnEndClosure25x1(
    private val binding: LayoutSnilsExampleBinding,
    private val fragment: InputSnilsV3Fragment
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        binding.vgExample.visibility = View.GONE
        // The ?. chain skips the overlay when the fragment's binding is null, but the flag below
        // is cleared either way.
        fragment.binding?.vProgressOverlay?.visibility = View.GONE
        fragment.isAnimInProgress = false
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
