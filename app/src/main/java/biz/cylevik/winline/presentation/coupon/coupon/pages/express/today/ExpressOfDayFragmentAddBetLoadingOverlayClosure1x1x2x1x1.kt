/*
 * Animator callback that, once invoked, posts a task on the Lottie view to hide all of the
 * fragment's overlays 500 ms later; the Animator argument is ignored.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

internal class ExpressOfDayFragmentAddBetLoadingOverlayClosure1x1x2x1x1(
    private val view: LottieAnimationView,
    private val fragment: ExpressOfDayFragment
) : (Animator) -> Unit {

    override fun invoke(it: Animator) {
        view.postDelayed(
            { fragment.hideAllOverlays() },
            500L
        )
    }
}
