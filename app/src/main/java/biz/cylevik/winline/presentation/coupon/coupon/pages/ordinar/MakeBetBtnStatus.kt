/*
 * Holds the make-bet button state: whether confirmation is needed and whether it is visible.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

data class MakeBetBtnStatus(val isNeedConfirm: Boolean, val isVisible: Boolean)
