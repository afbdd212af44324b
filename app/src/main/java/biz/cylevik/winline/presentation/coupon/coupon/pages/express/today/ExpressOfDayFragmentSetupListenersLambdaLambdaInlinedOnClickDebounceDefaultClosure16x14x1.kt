/*
 * Debounced click listener that hides the default bet sum and the events-count popup, then asks
 * the presenter to place a bet, passing null and the fragment's isSumFromPreset flag.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.view.View

class ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x14x1(
    private val delayMs: Long,
    private val fragment: ExpressOfDayFragment
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            // Cleared before the bet request, so a quick double tap cannot call tryToMakeBet twice
            // within delayMs.
            notClicked = false
            fragment.hideDefaultBetSum()
            fragment.hideEventsCountPopup()
            fragment.presenter.tryToMakeBet(
                null,
                fragment.isSumFromPreset
            )
            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
