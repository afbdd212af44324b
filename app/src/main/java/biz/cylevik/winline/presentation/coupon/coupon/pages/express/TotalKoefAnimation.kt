/*
 * Three constants, NO, UP and DOWN, with no attached behaviour.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.express

enum class TotalKoefAnimation {
    NO,
    UP,
    DOWN;
}
