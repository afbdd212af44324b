/*
 * Sorts bet history newest first. The arguments to compareValues are swapped, so a later createdAt
 * comes before an earlier one.
 */
package biz.cylevik.winline.data.coupon

import biz.cylevik.winline.data.network.responses.coupon.BetHistory

class CouponRepositoryListeningBetsInGameResponseApplyInlinedSortedByDescendingClosure1x1 : Comparator<BetHistory> {
    override fun compare(first: BetHistory, second: BetHistory): Int {
        return compareValues(second.createdAt, first.createdAt)
    }
}
