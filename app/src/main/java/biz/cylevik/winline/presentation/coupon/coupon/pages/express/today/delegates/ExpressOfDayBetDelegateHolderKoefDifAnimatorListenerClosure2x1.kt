/*
 * When the coefficient-change animation ends, this resets a bet row to its resting look. It hides
 * the arrow, sets the coefficient text back to the holder's black colour and restores the saved
 * default background.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today.delegates

import android.animation.Animator
import android.view.View

/**
 * Listener анимации отображения разницы новых и старых коэффициентов
 */
class ExpressOfDayBetDelegateHolderKoefDifAnimatorListenerClosure2x1 internal constructor(
    private val holder: ExpressOfDayBetDelegate.Holder
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * onAnimationEnd is the only callback that changes the view; the other three are empty.
     */
    override fun onAnimationEnd(animation: Animator) {
        holder.binding.ivKoefArrow.visibility = View.GONE
        holder.binding.tvKoef.setTextColor(holder.blackColor)
        holder.binding.vgBetInfo.background = holder.defaultBetInfoBackground
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
