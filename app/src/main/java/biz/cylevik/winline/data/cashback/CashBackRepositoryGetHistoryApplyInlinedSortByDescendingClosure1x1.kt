/*
 * Orders CashBackHistory by cashBackDate, newest first, by swapping the arguments passed to
 * compareValues.
 */
package biz.cylevik.winline.data.cashback

import biz.cylevik.winline.domain.cashback.CashBackHistory

class CashBackRepositoryGetHistoryApplyInlinedSortByDescendingClosure1x1 : Comparator<CashBackHistory> {
    override fun compare(first: CashBackHistory, second: CashBackHistory) =
        compareValues(second.cashBackDate, first.cashBackDate)
}
