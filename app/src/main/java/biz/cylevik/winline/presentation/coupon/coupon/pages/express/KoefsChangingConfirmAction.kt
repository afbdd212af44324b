/*
 * Dialog action that turns on applying koef changes in the parent coupon's presenter, closes the
 * dialogs, retries the bet with the given free bet and logs an analytics event.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import biz.cylevik.winline.domain.freebet.FreeBet
import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

internal class KoefsChangingConfirmAction(private val fragment: CouponExpressFragment, private val bet: FreeBet) : () -> Unit {
    override fun invoke() {
        // If couponFragment or its presenter is null, the setting is skipped but the bet attempt
        // still runs.
        fragment.couponFragment?.presenter?.setApplyKoefChangesEnabled(true)
        fragment.closeAllDialogs()
        fragment.presenter.tryToMakeBet(fragment.adapter.bets, fragment.isSumFromPreset, bet)
        AnalyticsUtils.sendMyTrackerEvent("coupone_changecaf_on")
    }
}
