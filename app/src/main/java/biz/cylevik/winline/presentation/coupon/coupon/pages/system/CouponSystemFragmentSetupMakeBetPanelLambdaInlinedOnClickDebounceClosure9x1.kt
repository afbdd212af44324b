/*
 * Click handler for the make-bet button that routes the press by the presenter's current
 * makeBetState and then ignores further clicks for delayMs. In the two bet states it hides the
 * keyboard, submits the bets with the system size, variant count and entered sum, and logs an
 * analytics event. Other states confirm pending changes or open identification, and any remaining
 * state does nothing.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import android.view.View
import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.presentation.coupon.coupon.pages.express.MakeBetState
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class CouponSystemFragmentSetupMakeBetPanelLambdaInlinedOnClickDebounceClosure9x1(private val delayMs: Long,
                                                                                  private val fragment: CouponSystemFragment) :
    View.OnClickListener {
    /**
     * Set to false on a handled click and restored by a posted callback, so presses within delayMs
     * of it are dropped.
     */
    private var notClicked = true

    override fun onClick(view: View) {
        if (notClicked) {
            notClicked = false

            when (fragment.presenter.makeBetState) {

                MakeBetState.MAKE_BET,
                MakeBetState.MAKE_BET_MAX_ERROR -> {
                    fragment.view?.let { it.hideKeyboard() }

                    // A null sum value is submitted as 0.
                    fragment.presenter.tryToMakeBet(fragment.adapter.bets,
                                                    fragment.countExpressOfSystem,
                                                    fragment.variantsCount,
                                                    fragment.sumWatcher.getValue()?.toInt()
                                                        ?: 0)
                    AnalyticsUtils.sendMyTrackerEvent("Coupon_bet")
                }

                MakeBetState.CONFIRM_CHANGES -> fragment.applyConfirmChanges()

                MakeBetState.TO_IDENTIFICATION -> fragment.presenter.openIdentificationScreen()

                else -> {}
            }

            // Clicks are re-enabled after delayMs whichever branch ran, including the empty one.
            view.postDelayed({
                                 notClicked = true
                             }, delayMs)
        }

    }
}
