package biz.cylevik.winline.presentation.coupon.coupon

// Orders bets by their event's no-express value, treating a missing value as 0
class CouponHelperCheckNoExpressErrorInlinedSortedByClosure : Comparator<BetInCouponViewModel> {

    /**
     * A bet with no event or no noExpress ranks with value 0, so it sorts alongside explicit
     * zeros.
     */
    override fun compare(o1: BetInCouponViewModel, o2: BetInCouponViewModel): Int {
        return compareValues(
            o1.event?.noExpress?.value ?: 0,
            o2.event?.noExpress?.value ?: 0
        )
    }
}
