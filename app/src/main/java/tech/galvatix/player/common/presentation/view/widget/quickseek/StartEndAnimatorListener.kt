/*
 * Animator listener that stubs the repeat and cancel callbacks, so implementers supply only start
 * and end.
 */
package tech.galvatix.player.common.presentation.view.widget.quickseek

import android.animation.Animator

internal interface StartEndAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
}
