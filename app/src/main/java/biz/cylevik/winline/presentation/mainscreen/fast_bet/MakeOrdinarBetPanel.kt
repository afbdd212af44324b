/*
 * Contract for a host that reports whether the make-ordinar bet panel is open, and can show it for
 * one BetInCoupon or hide it.
 */
package biz.cylevik.winline.presentation.mainscreen.fast_bet

import biz.cylevik.winline.domain.coupon.models.BetInCoupon

interface MakeOrdinarBetPanel {
    fun isMakeOrdinarPanelOpened(): Boolean

    fun showMakeOrdinarBetPanel(
        betInCoupon: BetInCoupon,
        isAfterAuth: Boolean,
        needUpdate: Boolean,
    )
    fun hideMakeOrdinarBetPanel()
}
