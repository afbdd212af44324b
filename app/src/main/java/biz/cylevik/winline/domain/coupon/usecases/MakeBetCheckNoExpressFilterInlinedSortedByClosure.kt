/*
 * Orders coupon bets ascending by their event's noExpress value, counting a missing event or value
 * as 0.
 */
package biz.cylevik.winline.domain.coupon.usecases

import biz.cylevik.winline.presentation.coupon.coupon.BetInCouponViewModel

class MakeBetCheckNoExpressFilterInlinedSortedByClosure<T>: Comparator<T>{
    /**
     * Both items are cast to BetInCouponViewModel, so any other T throws ClassCastException.
     */
    override fun compare(item1: T, item2: T): Int = compareValues((item1 as BetInCouponViewModel).event?.noExpress?.value ?: 0
            , (item2 as BetInCouponViewModel).event?.noExpress?.value ?: 0)
}
