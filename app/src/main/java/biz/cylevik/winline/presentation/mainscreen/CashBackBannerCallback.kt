/*
 * Declares a single callback that the main screen calls to open cash back.
 */
package biz.cylevik.winline.presentation.mainscreen

interface CashBackBannerCallback {
    fun openCashBack()
}
