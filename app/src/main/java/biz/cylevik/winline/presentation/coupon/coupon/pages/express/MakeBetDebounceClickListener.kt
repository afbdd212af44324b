/*
 * Debounced handler for the bet button that acts on the presenter's current makeBetState. MAKE_BET
 * and MAKE_BET_MAX_ERROR both hide the keyboard and try a bet with no free bet. CONFIRM_CHANGES
 * applies the confirmed changes, and TO_IDENTIFICATION opens identification.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import android.view.View

import biz.cylevik.base.extension.hideKeyboard
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

class MakeBetDebounceClickListener(private val delayMs: Long,
                                   private val fragment: CouponExpressFragment) : View.OnClickListener {

    private var notClicked = true

    override fun onClick(v: View) {
        if (notClicked) {
            notClicked = false
            when (fragment.presenter.makeBetState) {
                MakeBetState.MAKE_BET -> {
                    fragment.view?.hideKeyboard()
                    // The null argument means no free bet is attached.
                    fragment.presenter.tryToMakeBet(fragment.adapter.bets, fragment.isSumFromPreset, null)
                    AnalyticsUtils.sendMyTrackerEvent("Coupon_bet")
                }
                MakeBetState.MAKE_BET_MAX_ERROR -> {
                    fragment.view?.hideKeyboard()
                    fragment.presenter.tryToMakeBet(fragment.adapter.bets, fragment.isSumFromPreset, null)
                    AnalyticsUtils.sendMyTrackerEvent("Coupon_bet")
                }
                MakeBetState.CONFIRM_CHANGES -> {
                    fragment.applyConfirmChanges()
                    AnalyticsUtils.sendMyTrackerEvent("coupine_bet_change_acc")
                }
                MakeBetState.TO_IDENTIFICATION -> {
                    fragment.presenter.openIdentificationScreen()
                }
                else -> {}
            }
            // Clicks are re-enabled after delayMs no matter which branch ran.
            v.postDelayed({
                notClicked = true
            }, delayMs)
        }
    }
}
