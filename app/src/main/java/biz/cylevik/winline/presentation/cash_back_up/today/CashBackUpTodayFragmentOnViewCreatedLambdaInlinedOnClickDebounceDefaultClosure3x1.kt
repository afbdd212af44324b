/*
 * Debounced click handler that asks the fragment's router to open the payment screen and then logs
 * a "Cashback_bet" analytics event.
 */
package biz.cylevik.winline.presentation.cash_back_up.today

import android.view.View
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils
import biz.cylevik.winline.presentation.utils.analytics.BalanceSourceScreen

class CashBackUpTodayFragmentOnViewCreatedLambdaInlinedOnClickDebounceDefaultClosure3x1(
    private val delayMs: Long,
    private val fragment: CashBackUpTodayFragment
) : View.OnClickListener {

    // Ignores repeated clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false
            // The router is nullable. If it is null, nothing opens, but the event below is still
            // sent and the lock still resets.
            fragment.router?.openPaymentScreen(balanceSourceScreen = BalanceSourceScreen.NONE)
            AnalyticsUtils.sendMyTrackerEvent("Cashback_bet")
            view.postDelayed({
                notClicked = true
            }, delayMs)

        }
    }
}
