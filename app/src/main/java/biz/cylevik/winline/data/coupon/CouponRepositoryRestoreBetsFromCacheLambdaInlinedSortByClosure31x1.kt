/*
 * Orders BetInCoupon items by ascending timestamp using compareValues, so the earliest bet comes
 * first.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.domain.coupon.models.BetInCoupon

class CouponRepositoryRestoreBetsFromCacheLambdaInlinedSortByClosure31x1 : Comparator<BetInCoupon> {
    override fun compare(first: BetInCoupon, second: BetInCoupon): Int {
        return compareValues(first.timestamp, second.timestamp)
    }
}
