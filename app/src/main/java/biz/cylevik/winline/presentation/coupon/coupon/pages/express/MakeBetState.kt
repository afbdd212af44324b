/*
 * Four named make-bet states with no behaviour of their own.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

enum class MakeBetState {
    MAKE_BET,
    MAKE_BET_MAX_ERROR,
    CONFIRM_CHANGES,
    TO_IDENTIFICATION
}
