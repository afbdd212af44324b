/*
 * Click listener that calls hide on the coupon controller, then drops further clicks until delayMs
 * has passed.
 */
package biz.cylevik.winline.presentation.coupon

import android.view.View

class CouponControllerOnStateChangedInlinedOnClickDebounceDefaultClosure1x1(
    private val delayMs: Long,
    private val controller: CouponController
) : View.OnClickListener {

    /**
     * Only the runnable posted in onClick sets this back to true, so a double tap within delayMs
     * calls hide once.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            controller.hide()
            view.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
