/*
 * Callback for the dialog choice that accepts coefficient changes. It enables applying coefficient
 * changes in the parent coupon presenter, closes the dialogs, retries the bet with the current
 * bets and sum, and logs the opt-in.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.system

import biz.cylevik.winline.presentation.utils.analytics.AnalyticsUtils

internal class CouponSystemFragmentShowKoefsChangingDialogDialogClosure1x1(private val fragment: CouponSystemFragment) :
    () -> Unit {
    override fun invoke() {
        // Skipped without error when couponFragment or its presenter is null, but the bet is still
        // retried.
        fragment.couponFragment?.presenter?.setApplyKoefChangesEnabled(true)

        fragment.closeAllDialogs()

        fragment.presenter.tryToMakeBet(fragment.adapter.bets,
                                        fragment.countExpressOfSystem,
                                        fragment.variantsCount,
                                        fragment.sumWatcher.getValue()?.toInt()
                                            ?: 0)
        AnalyticsUtils.sendMyTrackerEvent("coupone_changecaf_on")
    }
}
