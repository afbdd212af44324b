/*
 * Dialog action that closes all of the fragment's dialogs, then retries the bet with the adapter's
 * current bets, the preset flag and the given free bet.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

import biz.cylevik.winline.domain.freebet.FreeBet

internal class KoefsChangingBetAction(private val fragment: CouponExpressFragment, private val bet: FreeBet) : () -> Unit {
    override fun invoke() {
        fragment.closeAllDialogs()
        fragment.presenter.tryToMakeBet(fragment.adapter.bets, fragment.isSumFromPreset, bet)
    }
}
