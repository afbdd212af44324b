/*
 * Carries new counts; a count left out stays null and does not update anything.
 */
package biz.cylevik.winline.domain.coupon.models

class BadgeCountChangedEvent(val countInCoupon: Int? = null, val countInGame: Int? = null)
