/*
 * Click listener that hides the popup through its helper on the first click and ignores further
 * clicks for delayMs milliseconds.
 */
package biz.cylevik.winline.presentation.freebet.popup

import android.view.View

class FreebetPopupHideClickListener(
    private val delayMs: Long,
    private val helper: FreebetPopupHelper
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            helper.hide()
            // For example, with delayMs of 500, a second tap 200 ms later does nothing.
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
