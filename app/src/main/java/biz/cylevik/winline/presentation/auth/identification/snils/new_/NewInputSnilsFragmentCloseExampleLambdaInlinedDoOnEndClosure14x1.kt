/*
 * Animation listener that finishes hiding the example panel: only the end callback acts, setting
 * the example group and the progress overlay to GONE and clearing the fragment's isAnimInProgress
 * flag.
 */
package biz.cylevik.winline.presentation.auth.identification.snils.new_

import android.animation.Animator
import android.view.View
import biz.cylevik.winline.databinding.FragmentInputSnilsBinding

class NewInputSnilsFragmentCloseExampleLambdaInlinedDoOnEndClosure14x1(
    private val binding: FragmentInputSnilsBinding,
    private val fragment: NewInputSnilsFragment,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator?) {
        // Do nothing.
    }

    /**
     * Android calls this after a cancel as well, so the views are hidden and the flag cleared
     * either way.
     */
    override fun onAnimationEnd(animation: Animator?) {
        with(binding) {
            vgExample.visibility = View.GONE
            vProgressOverlay.visibility = View.GONE
            fragment.isAnimInProgress = false
        }
    }

    override fun onAnimationCancel(animation: Animator?) {
        // Do nothing.
    }

    override fun onAnimationRepeat(animation: Animator?) {
        // Do nothing.
    }
}
