/*
 * Declares what a coupon screen's host must do to show, time, resolve and hide the bet overlay.
 */
package biz.cylevik.winline.presentation.coupon

import biz.cylevik.winline.presentation.mainscreen.MakeBetSuccessController

interface CouponOverlayContainer {
    fun showBetOverlayDialog()
    fun hideBetOverlayDialog()
    fun showWaitBetOverlay(secForAnim: Int)
    fun showBetSuccess(betSuccessState: MakeBetSuccessController.State, isError: Boolean)
    fun hideBetOverlay()
}
