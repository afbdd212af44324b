/*
 * Pairs two integer counts, one for the game and one for the coupon.
 */
package biz.cylevik.winline.domain.coupon.models

data class Badge(
    val countInGame: Int,
    val countInCoupon: Int
)
