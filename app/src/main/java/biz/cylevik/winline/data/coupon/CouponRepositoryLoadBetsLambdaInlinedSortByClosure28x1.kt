/*
 * Sorts coupon bets oldest first by comparing their timestamps in ascending order with
 * compareValues.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.domain.coupon.models.BetInCoupon

class CouponRepositoryLoadBetsLambdaInlinedSortByClosure28x1 : Comparator<BetInCoupon> {
    override fun compare(first: BetInCoupon, second: BetInCoupon): Int {
        return compareValues(first.timestamp, second.timestamp)
    }
}
