/*
 * Asks the presenter to show the best coupons, but not while select mode is on. In either case,
 * clicks are ignored for delayMs.
 */
package biz.cylevik.winline.presentation.x5

import android.view.View

class X5FragmentSetupViewsInlinedOnClickDebounceDefaultClosure7(
    val delayMs: Long,
    val fragment: X5Fragment
) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            if (!fragment.presenter.isSelectMode) {
                fragment.presenter.onCouponsBestClick()
            }
            view.postDelayed({ notClicked = true }, delayMs)
        }
    }
}
