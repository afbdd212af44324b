/*
 * Animator callback that posts a 500 ms delayed task on the view, which then calls
 * removeAllOverlays on the coupon controller.
 */
package biz.cylevik.winline.presentation.coupon

import android.animation.Animator

import com.airbnb.lottie.LottieAnimationView

internal class CouponControllerAddBetLoadingOverlayClosure2x2x1x1(
    private val view: LottieAnimationView,
    private val controller: CouponController
) : (Animator) -> Unit {

    override fun invoke(animator: Animator) {
        // Posting returns at once, so the animation callback never blocks.
        view.postDelayed({ controller.removeAllOverlays() }, 500)
    }
}
