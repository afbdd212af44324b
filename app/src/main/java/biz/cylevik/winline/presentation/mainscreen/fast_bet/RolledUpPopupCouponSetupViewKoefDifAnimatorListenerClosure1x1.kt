/*
 * Animator listener that, after an animation ends, hides the coefficient arrow image and resets
 * the coupon's coefficient text colour: white for cyber style, the active colour otherwise.
 */
package biz.cylevik.winline.presentation.mainscreen.fast_bet

import android.animation.Animator
import android.view.View
import android.widget.ImageView

internal class RolledUpPopupCouponSetupViewKoefDifAnimatorListenerClosure1x1(
    private val ivKoefArrow: ImageView,
    private val coupon: RolledUpPopupCoupon
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Only this callback acts. If the coupon's binding or its tvKoef is null, the colour reset is
     * skipped, but the arrow is still hidden.
     */
    override fun onAnimationEnd(animation: Animator) {
        ivKoefArrow.visibility = View.INVISIBLE
        if (coupon.isCyberStyle) {
            coupon.binding?.apply {
                tvKoef?.setTextColor(coupon.whiteColor)
            }
        } else {
            coupon.binding?.apply {
                tvKoef?.setTextColor(coupon.activeColor)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
