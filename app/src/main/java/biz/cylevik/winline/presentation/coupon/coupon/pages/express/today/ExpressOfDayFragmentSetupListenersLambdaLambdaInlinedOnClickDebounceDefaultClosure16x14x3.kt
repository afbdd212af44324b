/*
 * Debounced click listener for the max-bet action: it hides the keyboard, records a maxBet
 * property for gesture statistics, then hands the adapter's current bets to the presenter's
 * processMaxClick.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express.today

import android.view.View
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.presentation.user_statistics.GestureBusinessStatisticsHelper

class ExpressOfDayFragmentSetupListenersLambdaLambdaInlinedOnClickDebounceDefaultClosure16x14x3(
    private val delayMs: Long,
    private val fragment: ExpressOfDayFragment
) : View.OnClickListener {

    private var notClicked: Boolean = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // When act is null only the keyboard step is skipped; the statistics update and
            // presenter call still run.
            fragment.act?.let { it.hideKeyboard() }
            GestureBusinessStatisticsHelper.updateProperty("maxBet")
            fragment.presenter.processMaxClick(fragment.adapter.getBets())
            view.postDelayed(
                { notClicked = true },
                delayMs
            )
        }
    }
}
