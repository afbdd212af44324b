/*
 * Click listener that opens the cash-back popup with the four daily figures captured at
 * construction. It then refuses further launches until the posted reset runs.
 */
package biz.cylevik.winline.presentation.cash_back_up.today

import android.view.View

class CashBackUpTodayFragmentBindBetsViewGroupLambdaInlinedOnClickDebounceDefaultClosure8x1(
    private val delayMs: Long,
    private val fragment: CashBackUpTodayFragment,
    private val betDaily: Int,
    private val expectedCashBack: Int,
    private val depositDaily: Int,
    private val outcomeDaily: Int
) : View.OnClickListener {

    // Ignores repeated clicks until delayMs has passed
    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            // Keep the argument order of newIntent: bet, cash back, deposit, outcome. All four are
            // Int, so a swap would still compile but show wrong sums.
            fragment.cashBackUpTodayPopupLauncher.launch(
                CashBackUpTodayPopup.newIntent(
                    fragment.requireContext(),
                    betDaily,
                    expectedCashBack,
                    depositDaily,
                    outcomeDaily
                )
            )
            v.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
