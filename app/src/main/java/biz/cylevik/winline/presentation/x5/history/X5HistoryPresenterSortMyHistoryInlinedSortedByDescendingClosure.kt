/*
 * Orders X5History entries by descending tourId because b is compared before a; ids 3, 9, 5 sort
 * as 9, 5, 3.
 */
package biz.cylevik.winline.presentation.x5.history

import biz.cylevik.winline.domain.x5.history.X5History

class X5HistoryPresenterSortMyHistoryInlinedSortedByDescendingClosure<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as X5History).tourId, (a as X5History).tourId)
}
