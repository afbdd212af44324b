/*
 * Declares an empty class with no members, constructor arguments or behaviour.
 */
package biz.cylevik.winline.presentation.coupon.coupon.pages.ordinar

class CouponActionsFooter
